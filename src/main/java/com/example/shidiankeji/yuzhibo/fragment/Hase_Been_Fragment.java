/*
 * Shows a paged list of discounts requested with status "1", ten per page, with pull-to-refresh
 * and load-more. A refresh clears the shared list, builds a new adapter and click listener over
 * it, and fetches page 1. A load-more bumps pageNumber and fetches the next page, which the
 * adapter's addAll appends. status tells complete() which animation to end. Tapping a row only
 * shows a toast saying the coupon was already used, and tapping the empty view starts a new
 * refresh.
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

public class Hase_Been_Fragment extends BaseFragment {
    @BindView(R.id.dont_use_list)
    RecyclerView Dont_Use_Recycleview;
    @BindView(R.id.ll_nodata)
    LinearLayout llNota;
    private Dont_Use_Adapter dont_use_adapter;
    /**
     * The list the adapter is built over; the empty-view check in success() reads it.
     */
    List<CheapBean.ObjectBean>  Dont_useList=new ArrayList<>();
    /**
     * pageNumber starts at 1; status is 1 for a refresh and 2 for a load-more.
     */
    int pageNumber=1,status;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Tapping the empty view retries with a full refresh from page 1.
     */
    @OnClick(R.id.ll_nodata)
    public void refresh(){
        refreshLayout.autoRefresh();
    }
    @Override
    public int getContentViewId() {
        return R.layout.dont_use_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();
    }
    public void getData(){
        Http.http().post().url("/api/discount/userDis.json")
                .params("pageNumber",""+pageNumber)
                .params("pageSize","10")
                .params("status","1")
                .request(new HttpCallback<CheapBean>() {
                    @Override
                    public void success(CheapBean bean) {
                        // Rows go in through the adapter, which onRefresh creates before it sends
                        // the request.
                        dont_use_adapter.addAll(bean.getObject());
                        // Reads Dont_useList, the list the current adapter was built over, not the
                        // response itself.
                        if (Dont_useList.size()<1){
                            llNota.setVisibility(View.VISIBLE);
                        }else {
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
                        // Ends the animation of whichever gesture set status.
                        if (status==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }

                    }
                });
    }
    @Override
    public void onResume() {
        // Reloads from page 1 each time the fragment returns to the foreground.
        refreshLayout.autoRefresh();
        super.onResume();
    }
    public void Refresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared in place: the same list object is handed to the new adapter below.
                Dont_useList.clear();

                status=1;
                pageNumber=1;
                // Every refresh gets a fresh adapter and layout manager, so the old adapter's rows
                // are dropped before page 1 arrives.
                LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
                dont_use_adapter=new Dont_Use_Adapter(mContext,Dont_useList);
                Dont_Use_Recycleview.setLayoutManager(layoutManager);
                Dont_Use_Recycleview.setAdapter(dont_use_adapter);
                dont_use_adapter.setLishen(new Dont_Use_Adapter.ItemONClickLishen() {
                    @Override
                    public void itemOnclick(int liveStatus, String liveRoomId) {
                        toast("已经使用过此优惠券");
                    }
                });
                getData();
            }

        });


    }
    public void LoadMore(){
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                status=2;
                pageNumber++;
                // The refresh built page 1's adapter over this same list; later pages are
                // added to it, so the rows and scroll stay.
                if (pageNumber == 1) {
                    LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
                    dont_use_adapter=new Dont_Use_Adapter(mContext,Dont_useList);
                    Dont_Use_Recycleview.setLayoutManager(layoutManager);
                    Dont_Use_Recycleview.setAdapter(dont_use_adapter);
                    dont_use_adapter.setLishen(new Dont_Use_Adapter.ItemONClickLishen() {
                        @Override
                        public void itemOnclick(int liveStatus, String liveRoomId) {
                            toast("已经使用过此优惠券");
                        }
                    });
                }
                getData();
            }
        });


    }
}
