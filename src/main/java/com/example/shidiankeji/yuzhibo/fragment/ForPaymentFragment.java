/*
 * Shows a paged list of orders requested with status "0", ten per page, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. A refresh resets pageNumber to 1, swaps in a new list and
 * fetches. A load-more bumps pageNumber and fetches the next page into the same list. statu
 * records which gesture started the request, so complete() can end the matching animation. Tapping
 * a row opens OrderMakeOrderActivity with the order id, and the empty view shows whenever the
 * accumulated list has no rows.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.OrderMakeOrderActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.All_OrderAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.OrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ForPaymentFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_order_recyleview)
    RecyclerView all_Order_rc;
    @BindView(R.id.no_data)
    LinearLayout noData;
    public All_OrderAdapter all_orderAdapter;
    /**
     * Holds every page loaded since the last refresh; a refresh replaces this object rather than
     * clearing it, so an adapter built earlier keeps pointing at the old list.
     */
    List<OrderBean.ObjectBean>  list=new ArrayList<>();
    /**
     * statu is 1 for a refresh and 2 for a load-more; pageNumber starts at 0 and is 1 once the
     * first refresh runs.
     */
    int statu,pageNumber;

    @Override
    public int getContentViewId() {
        return R.layout.all_order_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts a refresh so the first page loads when the view is built; onResume does the same
        // on each return.
        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();
    }

    public void  getdata(){
        Http.http().post().url("/api/order/list.json")
                .params("pageNumber",pageNumber+"")
                .params("pageSize","10")
                .params("status","0")
                .request(new HttpCallback<OrderBean>() {
                    @Override
                    public void success(OrderBean bean) {
                        // A null bean adds no rows but still updates the empty view below.
                        if (bean!=null){
                            List<OrderBean.ObjectBean> object = bean.getObject();
                            // Each page is appended to the accumulated list, so the view shows every
                            // page loaded so far.
                            list.addAll(object);
                            // Page 1 gets a new adapter and layout manager over the new list; later
                            // pages are only told to the adapter, so the rows and scroll stay.
                            if (pageNumber == 1) {
                                LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
                                // Built over the list object that onRefresh just put in place,
                                // because the previous adapter still refers to the replaced one.
                                all_orderAdapter=new All_OrderAdapter(mContext,list);
                                all_Order_rc.setAdapter(all_orderAdapter);
                                all_Order_rc.setLayoutManager(layoutManager);
                                all_orderAdapter.setLishen(new All_OrderAdapter.ItemONClickLishen() {
                                    @Override
                                    public void itemOnclick(String id,int status) {
                                        Bundle bundle=new Bundle();
                                        // String concatenation turns a null id into the text
                                        // "null"; the status argument is not passed on.
                                        bundle.putString("id",""+id);
                                        startActivity(OrderMakeOrderActivity.class,bundle);
                                    }
                                });
                            } else {
                                all_orderAdapter.notifyDataSetChanged();
                            }
                        }
                        // Checked after every successful response, so a refresh that returns no
                        // rows shows the empty view.
                        if (list.size()<1){
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            noData.setVisibility(View.GONE);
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
                        // statu was set by the listener that started this request: 1 for
                        // pull-to-refresh, 2 for load-more.
                        if (statu==1){
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }
    public void Refresh(){

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber=1;
                statu=1;
                // Replaced with a new list rather than cleared, so the page-1 branch in getdata
                // must build a new adapter over it.
                list=new ArrayList<>();
                getdata();
            }
        });
    }
    public void LoadMore(){
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, pageNumber goes from 2 to 3; if page 3
                // fails, failure() puts it back to 2.
                pageNumber++;
                statu=2;
                getdata();
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads from page 1 each time the fragment returns to the foreground, for example after
        // OrderMakeOrderActivity closes.
        refreshLayout.autoRefresh();
        super.onResume();
    }
}
