/*
 * Shows a paged list of coupon records from the discount endpoint, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. initView starts an auto refresh and then installs the
 * refresh and load-more listeners. The refresh listener rebuilds the adapter over Dont_useList and
 * calls getData; the load-more listener advances pageNumber and calls getData again. The shared
 * status field tells getData's completion callback which spinner to stop, and pageNumber is shared
 * by all three paths. onResume starts another auto refresh, so the list reloads each time the
 * fragment comes back.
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
import com.example.shidiankeji.yuzhibo.adapter.Dont_Use_Adapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.CheapBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OverdueRecordFragment extends BaseFragment {


    @BindView(R.id.dont_use_list)
    RecyclerView Dont_Use_Recycleview;
    /**
     * Backing list handed to each new Dont_Use_Adapter; refresh clears it before building the
     * adapter, and getData reads its size after the adapter's addAll to choose the empty view.
     */
    List<CheapBean.ObjectBean> Dont_useList = new ArrayList<>();
    private Dont_Use_Adapter dont_use_adapter;
    /**
     * 1-based page index sent as pageNumber; refresh resets it to 1, load-more adds 1, and a
     * failed request subtracts 1.
     */
    int pageNumber = 1;
    @BindView(R.id.ll_nodata)
    LinearLayout llNota;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tapping the empty-state view starts the same auto refresh as pull-to-refresh, so an empty or
     * failed first load can be retried.
     */
    @OnClick(R.id.ll_nodata)
    public void refresh(){
        refreshLayout.autoRefresh();
    }
    // 1 = refreshing, 2 = loading more
    int status;
    @Override
    protected void initView(Bundle bundle) {
        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();

    }

    /**
     * Posts one request for a page of 10 items with a fixed status filter. It relies on
     * dont_use_adapter having been built by a refresh, since success adds the items straight to
     * it.
     */
    public void getData(){
        Http.http().post()
                .url("/api/discount/userDis.json")
                .params("pageNumber",pageNumber+"")
                .params("pageSize","10")
                .params("status","2")
                .request(new HttpCallback<CheapBean>() {
                    @Override
                    public void success(CheapBean bean) {
                        dont_use_adapter.addAll(bean.getObject());
                        // An empty list, e.g. a first page with zero items, shows llNota; any rows
                        // hide it.
                        if (Dont_useList.size()<1){
                            llNota.setVisibility(View.VISIBLE);
                        }else {
                            llNota.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void complete() {
                        // Any status other than 1, including the default 0 before a listener sets
                        // it, stops the load-more spinner instead of the refresh one.
                        if (status==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void failure(String error) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                        toast(error);
                    }
                });

    }

    @Override
    public void onResume() {
        // Each resume restarts the refresh, reloading from page 1.
        refreshLayout.autoRefresh();
        super.onResume();
    }

    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first gives page 1 an empty list to fill; without it, rows from earlier
                // pages would stay above the reloaded page.
                Dont_useList.clear();
                status=1;
                pageNumber=1;
                // Each refresh replaces both the layout manager and the adapter.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                dont_use_adapter = new Dont_Use_Adapter(mContext, Dont_useList);
                Dont_Use_Recycleview.setLayoutManager(manager);
                Dont_Use_Recycleview.setAdapter(dont_use_adapter);
                // Every row click only shows a fixed toast; the liveStatus and liveRoomId
                // arguments are ignored.
                dont_use_adapter.setLishen(new Dont_Use_Adapter.ItemONClickLishen() {
                    @Override
                    public void itemOnclick(int liveStatus, String liveRoomId) {
                        toast("此优惠券已经过期");
                    }
                });
                getData();
            }
        });
    }

    /**
     * Wires the load-more listener. It moves to the next page, e.g. from page 1 to 2, which asks
     * for items 11–20. The adapter wraps the same Dont_useList, so rows already loaded are kept.
     */
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Status 2 makes getData's complete() stop the load-more spinner.
                status=2;
                pageNumber++;
                // The refresh built page 1's adapter over this same list; later pages are
                // added to it, so the rows and scroll stay.
                if (pageNumber == 1) {
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    dont_use_adapter = new Dont_Use_Adapter(mContext, Dont_useList);
                    Dont_Use_Recycleview.setLayoutManager(manager);
                    Dont_Use_Recycleview.setAdapter(dont_use_adapter);
                    dont_use_adapter.setLishen(new Dont_Use_Adapter.ItemONClickLishen() {
                        @Override
                        public void itemOnclick(int liveStatus, String liveRoomId) {
                            toast("此优惠券已经过期");
                        }
                    });
                }
                getData();
            }
        });
    }


    @Override
    public int getContentViewId() {
        // The bindings look up the dont_use_list, ll_nodata and refreshLayout ids in this layout,
        // so it must contain all three.
        return R.layout.dont_use_fragment;
    }
}
