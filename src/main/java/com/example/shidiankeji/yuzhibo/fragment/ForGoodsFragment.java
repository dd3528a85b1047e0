/*
 * Shows the user's orders requested with status "2" from /api/order/list.json, ten per page, in a
 * pull-to-refresh list where tapping a row opens WaitGoodsActivity. Refresh sets page 1 and a
 * fresh list, and load-more raises the page; both then call getdata. On success getdata appends
 * rows, builds the adapter on page 1 and toggles the empty view. complete stops the animation that
 * statu names, and every onResume starts a new refresh.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.WaitGoodsActivity;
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

public class ForGoodsFragment extends BaseFragment {


    /**
     * Rows the adapter shows. A refresh swaps in a new list, and page 1's adapter is built over it
     * so later pages appended here reach that adapter.
     */
    List<OrderBean.ObjectBean>list=new ArrayList<>();
    @BindView(R.id.no_data)
    LinearLayout noData;
    /**
     * 1 during a refresh and 2 during load-more, which tells complete() which animation to end.
     */
    int  statu;
    @BindView(R.id.all_order_recyleview)
    RecyclerView all_Order_rc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
   /**
    * Page to request: 0 until the first refresh sets it to 1, then raised by one per load-more, so
    * pages go 1, 2, 3.
    */
   int pageNumber;
    /**
     * Created on each page-1 success; later pages only notify it, so it must already exist.
     */
    public All_OrderAdapter all_orderAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The automatic refresh ends in the onRefresh registered below and loads page 1 without a
        // user gesture.
        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();
    }

    /**
     * Posts one page request using the current pageNumber, page size 10 and order status "2".
     */
    public  void getdata(){
        Http.http().post()
                .url("/api/order/list.json")
                .params("pageNumber",pageNumber+"")
                .params("pageSize","10")
                .params("status","2")

                .request(new HttpCallback<OrderBean>() {
                    @Override
                    public void success(OrderBean orderBean) {
                       // A null body adds nothing; the empty-view check below still runs over the
                       // rows already held.
                       if(orderBean!=null){
                           final List<OrderBean.ObjectBean> object = orderBean.getObject();

                           // Appended before the page check, so page 1's new adapter starts out
                           // holding this page's rows.
                           list.addAll(object);
                           // Page 1 gets a new adapter and layout manager over the new list; later
                           // pages are only told to the adapter, so the rows and scroll stay.
                           if (pageNumber == 1) {
                              LinearLayoutManager manager= new LinearLayoutManager(mContext);
                               all_orderAdapter = new All_OrderAdapter(mContext, list);
                               all_Order_rc.setAdapter(all_orderAdapter);
                               all_Order_rc.setLayoutManager(manager);
                               // A tapped row sends its order id to WaitGoodsActivity under the
                               // key "id"; the status argument goes unused.
                               all_orderAdapter.setLishen(new All_OrderAdapter.ItemONClickLishen() {
                                   @Override
                                   public void itemOnclick(String orderId, int status) {
                                       Bundle bundle=new Bundle();
                                       bundle.putString("id",orderId+"");
                                       startActivity(WaitGoodsActivity.class,bundle);
                                   }
                               });
                           } else {
                               all_orderAdapter.notifyDataSetChanged();
                           }
                       }
                        // Based on the whole list, so an empty later page keeps earlier rows
                        // visible and the empty view hidden.
                        if(list.size()<1){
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
                        // Runs after either outcome; statu picks between the refresh and load-more
                        // animations, which share this request.
                        if(statu==1){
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
                // A fresh list replaces the old one instead of clearing it, so the current adapter
                // keeps its rows until page 1 arrives.
                pageNumber=1;
                statu=1;
                list=new ArrayList<>();
                getdata();
            }
        });
    }

    /**
     * 加载更多
     */
    public void LoadMore(){
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Advances before posting, and statu 2 makes complete() end the load-more
                // animation.
                pageNumber++;
                statu=2;
                getdata();
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume reloads from page 1 through the refresh listener, before super.onResume
        // runs.
        refreshLayout.autoRefresh();
        super.onResume();
    }
    @Override
    public int getContentViewId() {
        return R.layout.all_order_fragment;
    }

}
