/*
 * Shows a paged two-column goods grid that can be sorted by price direction and filtered by a
 * start and end price, plus a full-screen search popup with category lists. initView installs the
 * refresh and load-more listeners. A refresh resets pageNumber to 1, builds a fresh list and
 * MallAdapter, and calls getData; load-more raises pageNumber and calls getData again. getData
 * posts the page, a size of 20, the direction and the price bounds, appends the returned goods,
 * and uses statu to stop the matching indicator. The sort, all, no-data and price-search controls
 * each change filter state and then call autoRefresh, so every filter change reloads from page 1.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.GoodsActivity;
import com.example.shidiankeji.yuzhibo.activity.GoodsXQActivity;
import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.frag.LazyFragment;
import com.example.shidiankeji.yuzhibo.adapter.ChildGoodsAdapter;
import com.example.shidiankeji.yuzhibo.adapter.GoodsTitleAdapter;
import com.example.shidiankeji.yuzhibo.adapter.MallAdapter;
import com.example.shidiankeji.yuzhibo.bean.MallBean;
import com.example.shidiankeji.yuzhibo.bean.PartnerGoods;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends LazyFragment {
    @BindView(R.id.mall_recycle)
    RecyclerView mallRecycleview;
    /**
     * Backing list handed to MallAdapter; each refresh replaces it with a new empty list, and its
     * size after a load decides whether the no-data view shows.
     */
    List<MallBean.ObjectBean> mllList = new ArrayList<>();
    private MallAdapter mallAdapter;


    @BindView(R.id.input_end)
    EditText inputEnd;
    @BindView(R.id.input_start)
    EditText inputStart;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page sent to the server, counted from 1: refresh sets it to 1, load-more raises it before
     * the request, and a failed request lowers it again.
     */
    int pageNumber;
    /**
     * Which gesture started the current request: 1 for pull-to-refresh, 2 for load-more;
     * complete() reads it to stop the right indicator.
     */
    int statu;


    /**
     * Sent as the "direction" parameter; direction() only ever swaps it between "ASC" and "DESC".
     */
    private String desecOrAsc = "ASC";

    @BindView(R.id.desc_asc)
    LinearLayout llDesc;
    /**
     * Flips the sort direction and swaps the arrow image to match (xia for DESC, shang for ASC).
     * It then shows the price panel, highlights the "only" tab and reloads; Context.getColor(int)
     * exists only from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.desc_asc)
    public void direction() {
        if (desecOrAsc.equals("ASC")) {
            desecOrAsc = "DESC";

            Drawable drawable = getActivity().getDrawable(R.drawable.xia);    //获取将要设置的背景图片
            imageSx.setBackgroundDrawable(drawable);
        } else {
            desecOrAsc = "ASC";

            Drawable drawable = getActivity().getDrawable(R.drawable.shang);    //获取将要设置的背景图片
            imageSx.setBackgroundDrawable(drawable);
        }
        llShowPrice.setVisibility(View.VISIBLE);
        tvOnly.setTextColor(getActivity().getColor(R.color.basegreen));
        tvAll.setTextColor(getActivity().getColor(R.color.black));
        // autoRefresh runs the refresh listener, so the new direction is applied from page 1 on a
        // rebuilt list rather than appended to the old order.
        refreshLayout.autoRefresh();


    }

    private RecyclerView rcChildGoods;
    private GoodsTitleAdapter goodsTitleAdapter;
    private ChildGoodsAdapter childGoodsAdapter;
    Bundle bundle;


    @BindView(R.id.no_data)
    LinearLayout llNodata;

    /**
     * Clears both price bounds and highlights the "all" tab before reloading. Unlike allRefresh,
     * it leaves the price panel's visibility as it is.
     */
    @OnClick(R.id.no_data)
    public void noNataRefresh() {
        inputStart.setText("");
        inputEnd.setText("");
        tvOnly.setTextColor(getActivity().getColor(R.color.black));
        tvAll.setTextColor(getActivity().getColor(R.color.basegreen));
        refreshLayout.autoRefresh();

    }

    @BindView(R.id.image_SX)
    ImageView imageSx;
    @BindView(R.id.show_price)
    LinearLayout llShowPrice;


    @BindView(R.id.all_check)
    TextView tvAll;
    /**
     * Clearing the fields makes getData send empty "start" and "end" values, which drops the price
     * filter; the price panel is also hidden.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.all_check)
    public void allRefresh() {
        inputStart.setText("");
        inputEnd.setText("");
        tvOnly.setTextColor(getActivity().getColor(R.color.black));
        tvAll.setTextColor(getActivity().getColor(R.color.basegreen));
        llShowPrice.setVisibility(View.GONE);
        refreshLayout.autoRefresh();

    }

    @BindView(R.id.only_check)
    TextView tvOnly;



    @OnClick(R.id.ll_search)
    public void showDiaLog() {

        showSearchWindow();
    }

    /**
     * Reloads from page 1 using whatever bounds are currently typed into inputStart and inputEnd.
     */
    @OnClick(R.id.price_serch)
    public void serchRefrech(){

        refreshLayout.autoRefresh();

    }
    private View SearchPou;
    private RecyclerView RcTitle;
    private EditText etSerch;
    private ImageView imaSerch;
    private int startPrice;
    private int endPrice;
    /**
     * Top-level categories shown in the popup's left list; set on each successful getPartnerGoods
     * call.
     */
    List<PartnerGoods.ObjectBean> listTitle;


    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static MallFragment getMallFragment() {
        return new MallFragment();
    }

    /**
     * The listeners are installed here, so pulling and scrolling to the end only work once the
     * view has been initialised.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();
    }

    /**
     * Posts one page with the current filters. For example, the first load-more after a DESC
     * refresh with start "10" and end empty sends pageNumber "2", pageSize "20", direction "DESC",
     * start "10" and end "". It relies on mallAdapter, which only the refresh listener creates.
     */
    private void getData() {
        Http.http().post().url("/api/commodity/list.json")
                .params("pageNumber", "" + pageNumber)
                .params("pageSize", "20")
                .params("direction", desecOrAsc)
                .params("start", "" + inputStart.getText().toString())
                .params("end", "" + inputEnd.getText().toString())


                .request(new HttpCallback<MallBean>() {

                    @Override
                    public void success(MallBean mall) {
                        // A null response adds nothing and leaves the no-data view as it was.
                        if (mall != null) {
                            List<MallBean.ObjectBean> object = mall.getObject();
                            mallAdapter.addAll(object);
                            if (mllList.size() > 0)
                                llNodata.setVisibility(View.GONE);
                            else
                                llNodata.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void failure(String error) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                    }

                    @Override
                    public void complete() {
                        // statu, not the response, decides which indicator to stop, so a refresh
                        // is finished even when nothing was returned.
                        if (statu == 1) {
                            refreshLayout.finishRefresh();

                        } else {
                            refreshLayout.finishLoadMore();
                        }

                    }
                });
    }

    /**
     * Each refresh builds a new list, adapter and two-column grid manager and rebinds both click
     * listeners, so earlier pages are dropped by replacement rather than by clearing.
     */
    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                pageNumber = 1;
                statu = 1;


                mllList = new ArrayList<>();
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

                mallAdapter = new MallAdapter(mContext, mllList);
                mallRecycleview.setAdapter(mallAdapter);
                mallRecycleview.setLayoutManager(layoutManager);
                mallAdapter.setLishen(new MallAdapter.ItemONClickLishen() {
                    // The goods id is passed on as the "id" string, e.g. 42 becomes "42".
                    @Override
                    public void itemOnclick(int id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + id);
                        startActivity(Goods_Details_Activity.class, bundle);
                    }

                });
                // The second tap handler also carries the item's image URL and opens
                // GoodsXQActivity instead of Goods_Details_Activity.
                mallAdapter.setLishen1(new MallAdapter.ItemONClickLishen1() {
                    @Override
                    public void itemOnclick(int id, String url) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + id);
                        bundle.putString("image", url);
                        startActivity(GoodsXQActivity.class, bundle);
                    }
                });
                // Requested only after the new adapter is attached, so results land in the fresh
                // list.
                getData();


            }
        });

    }

    /**
     * Load-more moves on one page and keeps appending. A failed request takes pageNumber back.
     */
    public void LoadMore() {

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Raised before the request: after a refresh loads page 1, the first load-more
                // asks for page 2.
                pageNumber++;
                statu = 2;
                getData();


            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mall;
    }

    /**
     * LazyFragment hook; it loads the current page with the current filters into the existing
     * adapter.
     */
    @Override
    public void fetchData() {
        getData();
    }
    /**
     * 弹出搜索框
     */
    private void showSearchWindow() {

        // Builds a popup the size of the whole display and shows it at the bottom of the
        // activity's content root. The search icon sends the typed text as "desc" to
        // GoodsActivity, and the category lists are filled inside this same popup view.
        View rootview = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        SearchPou = View.inflate(mContext, R.layout.serch_popuwindow, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // A focusable popup takes input focus, which the search EditText needs in order to receive
        // typing.
        final PopupWindow popWindow = new PopupWindow(SearchPou, width, height);
        popWindow.setFocusable(true);

        imaSerch = (ImageView) SearchPou.findViewById(R.id.serch);
        etSerch = (EditText) SearchPou.findViewById(R.id.serch_desc);


        imaSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

                String desc = etSerch.getText().toString();

                bundle = new Bundle();
                bundle.putString("desc", desc);
                popWindow.dismiss();
                startActivity(GoodsActivity.class, bundle);

            }
        });
        // Called after SearchPou is inflated, because both category callbacks look up their
        // RecyclerViews inside SearchPou; each new popup replaces it.
        getPartnerGoods();




        textViewDissmiss = (TextView) SearchPou.findViewById(R.id.dissmiss);
        textViewDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消弹框
                popWindow.dismiss();

            }
        });

        // Translucent black backdrop behind the popup's content.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x70000000));

        popWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    TextView textViewDissmiss;

    /**
     * 获取合作商品
     */
    public void getPartnerGoods() {
        // The same endpoint without parentId yields the top-level categories. Once they are bound,
        // the adapter's currently selected id is loaded straight away, so the child grid is filled
        // before any tap.
        Http.http().post().url("/api/commodity/category.json").request(new HttpCallback<PartnerGoods>() {
            @Override
            public void success(PartnerGoods partnerGoods) {
                if (partnerGoods != null) {
                    listTitle = partnerGoods.getObject();
                    RcTitle = (RecyclerView) SearchPou.findViewById(R.id.rc_title);
                    RcTitle.setLayoutManager(new LinearLayoutManager(mContext));
                    goodsTitleAdapter = new GoodsTitleAdapter(mContext, listTitle);

                    RcTitle.setAdapter(goodsTitleAdapter);
                    goodsTitleAdapter.setOnItemClickListener(new GoodsTitleAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String patId) {
                            getChildGoods(patId);
                        }
                    });
                    String patId = goodsTitleAdapter.getSelectedId();
                    getChildGoods(patId);
                }

            }

            @Override
            public void failure(String error) {


            }
        });
    }

    /**
     * Children of the selected category; replaced on every successful getChildGoods call.
     */
    private List<PartnerGoods.ObjectBean> listChildGoods;

    /**
     * 获取合作商品子集
     *
     * @param patId
     */
    public void getChildGoods(String patId) {
        // Children of one category, shown three per row. A tap opens GoodsActivity with the tapped
        // category's id as "id".
        Http.http().post().url("/api/commodity/category.json").params("parentId", patId).request(new HttpCallback<PartnerGoods>() {
            @Override
            public void success(PartnerGoods partnerGoods) {
                if (partnerGoods != null) {
                    Log.i(patId, patId);
                    listChildGoods = partnerGoods.getObject();
                    rcChildGoods = (RecyclerView) SearchPou.findViewById(R.id.rc_desc);

                    rcChildGoods.setLayoutManager(new GridLayoutManager(mContext, 3));
                    childGoodsAdapter = new ChildGoodsAdapter(mContext, R.layout.child_goods_item, listChildGoods);
                    rcChildGoods.setAdapter(childGoodsAdapter);
                    childGoodsAdapter.setLishen(new ChildGoodsAdapter.ItemONClickLishen() {
                        @Override
                        public void itemOnclick(int id) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + id);
                            startActivity(GoodsActivity.class, bundle);
                        }
                    });
                }
            }

            @Override
            public void failure(String error) {

            }
        });
    }

}
