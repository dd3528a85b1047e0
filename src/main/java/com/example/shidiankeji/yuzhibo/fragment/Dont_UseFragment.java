/*
 * Pages through the user's discounts from /api/discount/userDis.json in a pull-to-refresh list.
 * The list reloads whenever the fragment resumes or the empty view is tapped. Each refresh clears
 * Dont_useList, builds a new adapter over it, sets up the row click and requests page 1. Each
 * load-more raises pageNumber and requests the next page. getData hands every page to the
 * adapter's addAll and then sets the empty view from Dont_useList's size; complete ends the
 * animation that status names.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.adapter.Dont_Use_Adapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.CheapBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists discounts requested with status "0", ten per page. Tapping an entry opens the live room
 * when its live status is 1 and shows a toast otherwise.
 */
public class Dont_UseFragment extends BaseFragment {
    @BindView(R.id.dont_use_list)
    RecyclerView Dont_Use_Recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNota;
    /**
     * Replaced on every refresh; load-more pages go to whichever adapter the latest refresh built.
     */
    private Dont_Use_Adapter dont_use_adapter;
    /**
     * Cleared in place rather than replaced, so this field and each new adapter are given the same
     * list object.
     */
    List<CheapBean.ObjectBean> Dont_useList = new ArrayList<>();
    /**
     * Page to request: starts at 1, a refresh sets it back to 1, and each load-more adds one.
     */
    int pageNumber = 1;
    /**
     * 1 during a refresh and 2 during load-more; complete() reads it to end the matching
     * animation.
     */
    int status;


    /**
     * ButterKnife binds this to the empty view, so tapping it reloads from page 1.
     */
    @OnClick(R.id.ll_nodata)
    public void refresh(){
        refreshLayout.autoRefresh();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts the refresh animation, which ends in the onRefresh registered just below; that is
        // where the adapter getData's success needs is built.
        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();

    }

    public void getData() {

        // Posts one page request; success adds the rows through the adapter rather than to
        // Dont_useList directly.
        Http.http().post()
                .url("/api/discount/userDis.json")
                .params("pageNumber", pageNumber + "")
                .params("pageSize", "10")
                .params("status", "0")
                .request(new HttpCallback<CheapBean>() {
                    @Override
                    public void success(CheapBean cheapBean) {
                        dont_use_adapter.addAll(cheapBean.getObject());

                        // Runs on every success, so the empty view follows the list's size after
                        // each page, not only after the first.
                        if (Dont_useList.size() < 1) {
                            llNota.setVisibility(View.VISIBLE);
                        } else {
                            llNota.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(String error) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                        toast(error);
                    }

                    @Override
                    public void complete() {
                        // Refresh and load-more share this request and its callbacks; status tells
                        // complete() which animation to stop.
                        if (status == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
    @Override
    public void onResume() {
        // Every resume reloads the list from page 1 through the refresh listener, before
        // super.onResume runs.
        refreshLayout.autoRefresh();
        super.onResume();
    }
    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing in place also empties the list the previous adapter holds, before the
                // new adapter replaces it.
                Dont_useList.clear();
                status = 1;
                pageNumber = 1;
                // A new layout manager and adapter on each refresh put the emptied list back at
                // the top.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                dont_use_adapter = new Dont_Use_Adapter(mContext, Dont_useList);
                Dont_Use_Recycleview.setLayoutManager(linearLayoutManager);
                Dont_Use_Recycleview.setAdapter(dont_use_adapter);
                dont_use_adapter.setLishen(new Dont_Use_Adapter.ItemONClickLishen() {

                    @Override
                    public void itemOnclick(int liveStatus, String liveRoomId) {
                        // Only live status 1 opens the player. Any other value shows only the toast.
                        if (liveStatus == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("live_room_id",liveRoomId);
                            startActivity(LivePlayerActivity.class, bundle);
                        } else {
                            toast("此商品没在直播");
                        }
                    }
                });
                // Called last, after the adapter exists, because success adds rows through
                // dont_use_adapter.
                getData();
            }
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // status 2 makes complete() end the load-more animation instead of the refresh
                // one.
                status = 2;
                pageNumber++;
                // The refresh built page 1's adapter over this same list; later pages are
                // added to it, so the rows and scroll stay.
                if (pageNumber == 1) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    dont_use_adapter = new Dont_Use_Adapter(mContext, Dont_useList);
                    Dont_Use_Recycleview.setLayoutManager(linearLayoutManager);
                    Dont_Use_Recycleview.setAdapter(dont_use_adapter);

                    dont_use_adapter.setLishen(new Dont_Use_Adapter.ItemONClickLishen() {

                        @Override
                        public void itemOnclick(int liveStatus, String liveRoomId) {
                            if (liveStatus == 1) {

                                Bundle bundle = new Bundle();
                                bundle.putString("live_room_id",liveRoomId);
                                startActivity(LivePlayerActivity.class, bundle);
                            } else {
                                toast("此商品没在直播");
                            }
                        }
                    });
                }
                // Requests the page just chosen; its rows go to the adapter the latest refresh
                // built.
                getData();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.dont_use_fragment;
    }

}
