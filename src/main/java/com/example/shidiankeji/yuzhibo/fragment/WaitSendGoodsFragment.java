/*
 * Shows a paged list of orders in a RecyclerView inside a SmartRefreshLayout, with an empty-state
 * view. initView registers refresh and load-more listeners. A refresh sets pageNumber to 1 and
 * starts a new list, a load-more increments pageNumber, and both then call getdata. getdata posts
 * the page request; its callback appends the returned rows, builds the adapter only for page 1,
 * toggles the empty view and stops whichever indicator statu records. Tapping an order opens
 * WaitSendActivity with the order id, and every onResume starts another refresh.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.WaitSendActivity;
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

public class WaitSendGoodsFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page asked for by the current request: 1 on refresh, incremented by load-more and
     * decremented again on failure.
     */
    int pageNumber;
    /**
     * 1 when the current request came from a refresh, 2 when it came from load-more; complete()
     * reads it.
     */
    int statu;
    @BindView(R.id.all_order_recyleview)
    RecyclerView all_Order_rc;
    /**
     * Rows from every page loaded since the last refresh. A refresh replaces this list rather than
     * clearing it, so page 1 hands the new list to a new adapter.
     */
    List<OrderBean.ObjectBean>  list = new ArrayList<>();
    /**
     * Created only when page 1 succeeds; the later-page branch assumes it already exists.
     */
    public All_OrderAdapter all_orderAdapter;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.autoRefresh();
        // These two calls only register listeners; loading starts when the layout invokes them.
        Refresh();
        LoadMore();
    }


    public void getdata(){
        // Page size is fixed at 10 and status is always sent as 1.
        Http.http().post().url("/api/order/list.json").params("pageNumber", pageNumber + "").params("pageSize", "10").params("status", "1").request(new HttpCallback<OrderBean>() {
            @Override
            public void success(OrderBean orderBean) {

                // A null body skips the append, but the empty-view check below still runs.
                if (orderBean!=null){
                    List<OrderBean.ObjectBean> object = orderBean.getObject();
                    // addAll throws on a null list, so a body whose getObject() is null fails
                    // here.
                    list.addAll(object);
                    // Page 1 gets a new adapter and layout manager over the new list; later
                    // pages are only told to the adapter, so the rows and scroll stay.
                    if (pageNumber == 1) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        all_orderAdapter = new All_OrderAdapter(mContext, list);
                        all_Order_rc.setAdapter(all_orderAdapter);
                        all_Order_rc.setLayoutManager(linearLayoutManager);
                        all_orderAdapter.setLishen(new All_OrderAdapter.ItemONClickLishen() {
                            @Override
                            public void itemOnclick(String orderId, int status) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + orderId);
                                startActivity(WaitSendActivity.class,bundle);
                            }
                        });
                    } else {
                        all_orderAdapter.notifyDataSetChanged();
                    }
                }
                // Runs on every success, so an empty first page shows noData and any loaded row
                // hides it.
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
                // statu is the value set by the gesture that started this request, so a refresh
                // stops the refresh header and a load-more stops the footer.
                if (statu == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

        });


    }

    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override

            public void onRefresh(RefreshLayout refreshlayout) {

                // Set before getdata so the request asks for page 1 and success takes the branch
                // that builds the adapter.
                pageNumber = 1;
                statu = 1;
                // A new list rather than clear(): the current adapter keeps showing the old rows
                // until page 1 replaces it.
                list = new ArrayList<>();
                getdata();
            }


        });

    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Incremented before the request, for example from 1 to 2; if the request fails,
                // failure() sets it back to 1.
                pageNumber++;
                statu = 2;
                getdata();
            }
        });
    }

    @Override
    public void onResume() {
        // Starts a refresh on every resume, so coming back from WaitSendActivity reloads the list
        // from page 1.
        refreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    public int getContentViewId() {
        return R.layout.all_order_fragment;
    }


}
