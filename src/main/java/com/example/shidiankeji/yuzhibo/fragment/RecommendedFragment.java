/*
 * Builds a home feed screen from two parts: a banner carousel loaded from the advertise endpoint,
 * and a paged list of hot items shown through HomeRecommentAdapter with pull-to-refresh and
 * load-more. initView creates the adapter and its five click listeners, starts an auto refresh,
 * sets up the banner's image loader, requests the banners, and then installs the refresh and
 * load-more listeners. The refresh listener resets pageNumber and statu, rebuilds the adapter with
 * the same listeners and requests page 1, while load-more advances pageNumber. getLiveData hands
 * each page to the adapter, and statu picks which spinner complete() stops.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.GoodsXQActivity;
import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.adapter.BannerAdapter;
import com.example.shidiankeji.yuzhibo.adapter.HomeRecommentAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.RecommentBannerBean;
import com.example.shidiankeji.yuzhibo.bean.RecommentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendedFragment extends BaseFragment {

    /**
     * Replaced on every refresh, so the instance from initView only serves until the first refresh
     * runs.
     */
    public HomeRecommentAdapter homeAdapter;
    private BannerAdapter adapter;
    @BindView(R.id.mall)
    RecyclerView mallRecycle;
    @BindView(R.id.banner)
    BannerLayout blBanner;
    @BindView(R.id.main)
    RecyclerView mainRc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * getLiveData points this field at the list of the page it just received; Refresh then clears
     * whichever list the field holds and builds the new adapter over it.
     */
    List<RecommentBean.Datas> allRecommetList = new ArrayList<>();
    /**
     * 1-based page sent to the hot endpoint; refresh sets it to 1, load-more adds 1, and failure
     * subtracts 1.
     */
    private int pageNumber = 1;
    /**
     * Banner objects from the last response; only their image paths are passed on to the banner
     * view.
     */
    List<RecommentBannerBean.Banner> listbanner;
    // 1 = refreshing, 2 = loading more
    private int statu = 1;
    /**
     * Cleared and refilled on each banner response, so a repeated call replaces the images instead
     * of duplicating them.
     */
    private List<String> bannerImages = new ArrayList<>();



    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static RecommendedFragment getRecommendedFragment() {
        return new RecommendedFragment();
    }

    @Override
    protected void initView(Bundle bundle) {
        // The adapter is set before the auto refresh starts, so the list has an adapter before any
        // response arrives.
        homeAdapter = new HomeRecommentAdapter(mContext, allRecommetList);
        mainRc.setAdapter(homeAdapter);
        mainRc.setLayoutManager(new LinearLayoutManager(mContext));
        // Live items open the live player with the room id under the live_room_id key.
        homeAdapter.setLishen(new HomeRecommentAdapter.ItemONClickLishenLive() {
            @Override
            public void itemOnclick(String roomId) {
                Bundle bundle = new Bundle();
                bundle.putString("live_room_id", roomId);
                startActivity(LivePlayerActivity.class, bundle);
            }
        });
        // Both mall item callbacks open the same goods detail screen, passing the id.
        homeAdapter.setLishen1(new HomeRecommentAdapter.ItemONClickLishenMall1() {
            @Override
            public void itemOnclick1(String id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(Goods_Details_Activity.class, bundle);
            }
        });

        homeAdapter.setLishen2(new HomeRecommentAdapter.ItemONClickLishenMall2() {
            @Override
            public void itemOnclick2(String id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(Goods_Details_Activity.class, bundle);
            }
        });
        // Both image callbacks open GoodsXQActivity with the shop id and the image path.
        homeAdapter.setListenr(new HomeRecommentAdapter.Image1ItemOnClick() {
            @Override
            public void imageOnclick1(String shopId, String image) {
                Bundle bundle = new Bundle();
                bundle.putString("id", shopId);
                bundle.putString("image", image);
                startActivity(GoodsXQActivity.class, bundle);
            }
        });
        homeAdapter.setListenr2(new HomeRecommentAdapter.Image2ItemOnClick() {
            @Override
            public void imageOnclick2(String shopId, String image) {
                Bundle bundle = new Bundle();
                bundle.putString("id", shopId);
                bundle.putString("image", image);
                startActivity(GoodsXQActivity.class, bundle);
            }
        });
        refreshLayout.autoRefresh();
        blBanner.setAutoPlay(true);
        // Each banner path is loaded into its ImageView through GlideUtil.
        blBanner.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imgView) {
                GlideUtil.load(getContext(), path, imgView);
            }
        });
        getBanner();
        Refresh();
        LoadMore();
    }


    /**
     * Posts a request for banners with no parameters. A null bean or a null list leaves the
     * current banner unchanged, and a failure only shows a toast, with no spinner tied to it.
     */
    public void getBanner() {
        Http.http()
                .post().url("/api/common/advertise.json").request(new HttpCallback<RecommentBannerBean>() {
            @Override
            public void success(RecommentBannerBean bean) {
                if (bean != null) {
                    listbanner = bean.getObject();
                    if (listbanner != null) {
                        bannerImages.clear();
                        // Example: three banners give three image paths, in the same order.
                        for (RecommentBannerBean.Banner banner : listbanner) {
                            bannerImages.add(banner.getImage());
                        }
                        blBanner.setViewUrls(bannerImages);
                    }
                }
            }

            @Override
            public void failure(String error) {
                toast(error);
            }

            @Override
            public void complete() {
                super.complete();
            }
        });
    }


    /**
     * Requests one page of 10 hot items. Success passes the page to addAll only when both the bean
     * and its list are non-null.
     */
    private void getLiveData() {
        Http.http().post()
                .url("/api/commodity/hot.json")
                .params("pageNumber", pageNumber + "")
                .params("pageSize", "10")
                .request(new HttpCallback<RecommentBean>() {
                    @Override
                    public void success(RecommentBean bean) {
                        if (bean != null&&bean.getObject()!=null) {
                            allRecommetList = bean.getObject();
                            homeAdapter.addAll(allRecommetList);
                        }
                    }

                    @Override
                    public void failure(String error) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void complete() {
                        // statu is 1 after a refresh and 2 after load-more, so the spinner that
                        // started the call is the one that stops.
                        if (statu == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                statu = 1;
                pageNumber = 1;
                // Clearing here and then building a new adapter lets page 1 start from an empty
                // list.
                allRecommetList.clear();
                // The new adapter only gets the click listeners that are set on it below, so they
                // are repeated from initView.
                homeAdapter = new HomeRecommentAdapter(mContext, allRecommetList);
                homeAdapter.setLishen(new HomeRecommentAdapter.ItemONClickLishenLive() {
                    @Override
                    public void itemOnclick(String roomId) {
                        Bundle bundle = new Bundle();
                        bundle.putString("live_room_id", roomId);
                        startActivity(LivePlayerActivity.class, bundle);
                    }
                });
                homeAdapter.setLishen1(new HomeRecommentAdapter.ItemONClickLishenMall1() {
                    @Override
                    public void itemOnclick1(String id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(Goods_Details_Activity.class, bundle);
                    }
                });

                homeAdapter.setLishen2(new HomeRecommentAdapter.ItemONClickLishenMall2() {
                    @Override
                    public void itemOnclick2(String id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        startActivity(Goods_Details_Activity.class, bundle);
                    }
                });
                homeAdapter.setListenr(new HomeRecommentAdapter.Image1ItemOnClick() {
                    @Override
                    public void imageOnclick1(String shopId, String image) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", shopId);
                        bundle.putString("image", image);
                        startActivity(GoodsXQActivity.class, bundle);
                    }
                });
                homeAdapter.setListenr2(new HomeRecommentAdapter.Image2ItemOnClick() {
                    @Override
                    public void imageOnclick2(String shopId, String image) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", shopId);
                        bundle.putString("image", image);
                        startActivity(GoodsXQActivity.class, bundle);
                    }
                });
                // The adapter and layout manager are swapped before the request, so the list shows
                // empty until page 1 arrives.
                mainRc.setAdapter(homeAdapter);
                mainRc.setLayoutManager(new LinearLayoutManager(mContext));
                getLiveData();
            }
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: from page 1 the next call asks for page 2, items 11 to 20; if that
                // fails, failure puts pageNumber back to 1 so the next load-more asks for page 2
                // again.
                pageNumber++;
                statu = 2;
                getLiveData();

            }
        });
    }

    @Override
    public int getContentViewId() {
        // The bindings look up the mall, banner, main and refreshLayout ids in this layout, so it
        // must contain all four.
        return R.layout.recommended_fragment;
    }


}
