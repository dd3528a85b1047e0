/*
 * Shows a paged list of orders from the order list endpoint with a fixed status filter, using
 * pull-to-refresh and load-more. The refresh listener resets pageNumber to 1, swaps in a new empty
 * list and calls getdata; the load-more listener increments pageNumber and calls getdata. getdata
 * appends each page to list and builds the adapter only for page 1, so load-more depends on an
 * earlier refresh having succeeded. Row clicks open TuihuoActivity with the order code, and each
 * resume starts a new refresh.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.TuihuoActivity;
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

public class ReFoundPaperFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in getdata when page 1 arrives; load-more pages only notify it.
     */
    public All_OrderAdapter all_orderAdapter;
    /**
     * Replaced by a new list on each refresh instead of being cleared; the adapter built for page
     * 1 wraps that new list.
     */
    List<OrderBean.ObjectBean> list = new ArrayList<>();
    @BindView(R.id.all_order_recyleview)
    RecyclerView all_Order_rc;
    /**
     * Stays 0 until the first refresh sets it to 1.
     */
    int pageNumber;
    // 1 = refreshing, 2 = loading more
    int statu;
    @BindView(R.id.no_data)
    LinearLayout noData;

    @Override
    protected void initView(Bundle bundle) {
        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();
    }

    public void getdata() {
        Http.http().post()
                .url("/api/order/list.json")
                .params("pageNumber", pageNumber + "")
                .params("pageSize", "10")
                .params("status", "4")
                .request(new HttpCallback<OrderBean>() {
                    @Override
                    public void success(OrderBean bean) {
                        // A null bean skips the list update but still runs the empty-view check
                        // below.
                        if (bean != null) {
                            List<OrderBean.ObjectBean> object = bean.getObject();
                            // The page is appended to list, for both refresh and load-more.
                            list.addAll(object);
                            // Page 1 gets a new adapter and layout manager over the new list; later
                            // pages are only told to the adapter, so the rows and scroll stay.
                            if (pageNumber == 1) {
                                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                all_orderAdapter = new All_OrderAdapter(mContext, list);
                                all_Order_rc.setAdapter(all_orderAdapter);
                                all_Order_rc.setLayoutManager(manager);
                                all_orderAdapter.setLishen(new All_OrderAdapter.ItemONClickLishen() {
                                    @Override
                                    public void itemOnclick(String orderCode, int status) {
                                        Bundle bundle = new Bundle();
                                        // The order code is sent under the id key; the status
                                        // argument is unused.
                                        bundle.putString("id", orderCode + "");
                                        startActivity(TuihuoActivity.class, bundle);
                                    }
                                });
                            } else {
                                all_orderAdapter.notifyDataSetChanged();
                            }

                        }

                        // Checked after the append, so a refresh that returns 0 items shows noData
                        // and any item hides it.
                        if (list.size() < 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void complete() {
                        // statu holds whatever the last listener set: 1 stops the refresh spinner,
                        // any other value stops the load-more one.
                        if (statu == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    // The page asked for was not loaded: the next load-more asks for it again.
                    @Override
                    public void failure(String error) {
                        pageNumber--;
                        toast(error);
                    }
                });
    }

    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                statu = 1;
                // A new list instead of clear() leaves the old adapter's rows untouched until page
                // 1 replaces that adapter.
                list = new ArrayList<>();
                getdata();

            }
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a refresh on page 1, the first load-more asks for page 2, which
                // is items 11 to 20.
                pageNumber++;
                statu = 2;
                getdata();
            }
        });
    }

    @Override
    public void onResume() {
        // Each resume reloads from page 1.
        refreshLayout.autoRefresh();
        super.onResume();
    }

    @Override
    public int getContentViewId() {
        return R.layout.all_order_fragment;
    }
}
