/*
 * Lists paged records from the withdraw-cash endpoint in a RecyclerView with pull-to-refresh and
 * load-more. initView sets the adapter, loads page 1 and registers both listeners. Each listener
 * adjusts pageNumber and the statu flag, then calls getData, whose complete callback reads statu
 * to end the matching refresh or load-more animation.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.DealitsAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.DealitsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DealitlesActivity extends BaseActivity {
    @BindView(R.id.message_rc)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DealitsAdapter dealitsAdapter;

    @OnClick(R.id.tool_back)
    public void finishs(){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        dealitsAdapter = new DealitsAdapter(mContext,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(dealitsAdapter);

        getData();
        Refresh();
        LoadMore();
    }

    /**
     * Posts the current pageNumber with a fixed page size of 20. On success the returned page
     * replaces the list field and is appended to whatever the adapter already shows, so after one
     * load-more, pages 1 and 2 appear together.
     */
    private void getData() {
        Http.http().post().url("/api/appUser/withdrawCash.json")
                .params("pageNumber",pageNumber + "")
                .params("pageSize", "20")
                .request(new HttpCallback<DealitsBean>() {
                    @Override
                    public void success(DealitsBean body) {
                        if(body != null){
                          list =  body.getObject();
                          Log.i("s",list.size() + "");
                          dealitsAdapter.addAll(list);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void complete() {
                        // statu is 1 only after a refresh and 2 after a load-more. On the first
                        // load from initView it is still 0, so the else branch calls
                        // finishLoadMore.
                        if (statu == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Records which gesture started the current request: 0 before any gesture, 1 for refresh, 2
     * for load-more.
     */
    int statu;
    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                statu = 1;
                // Refresh resets to page 1 and swaps in a fresh empty adapter, so the reloaded
                // page does not stack on the old rows.
                list = new ArrayList<>();
                dealitsAdapter = new DealitsAdapter(mContext, new ArrayList<>());
                recyclerView.setAdapter(dealitsAdapter);
                getData();
            }
        });
    }
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before fetching, e.g. from 1 to 2 on the first swipe-up.
                pageNumber++;
                statu = 2;
                getData();
            }
        });
    }
    private List<DealitsBean.ObjectBean> list = new ArrayList<>();
    int pageNumber = 1;
    @Override
    public int getContentViewId() {
        return R.layout.activity_dealitles;
    }
}
