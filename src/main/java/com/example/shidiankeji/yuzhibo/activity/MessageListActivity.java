/*
 * Shows the user's notices as a paged list. initView wires the adapter, registers pull-to-refresh
 * and load-more listeners, then loads page 1. Each load posts pageNumber with a page size of 10
 * and passes the reply's objects to the adapter; refresh resets to page 1 and clears the list
 * first, while load-more moves to the next page. statu records which gesture started the load, so
 * complete() ends the matching indicator, and tapping an item opens WebActivity on that notice's
 * detail page.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.MessageListAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.bean.MessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//消息列表
public class MessageListActivity extends BaseActivity {

    @BindView(R.id.message_rc)RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    private MessageListAdapter messageListAdapter;
    private List<MessageBean.ObjectBean> messageList = new ArrayList<>();
    /**
     * 1 after a refresh and 2 after a load-more; it stays 0 for the first load. It is read only in
     * complete().
     */
    private  int statu;
    /**
     * Page to request next; e.g. after two load-mores it is 3, which with a page size of 10 asks
     * for notices 21 to 30.
     */
    int pageNumber=1;
    @Override
    public int getContentViewId() {
        return R.layout.activity_message_list;
    }
    @OnClick(R.id.ll_back)public  void  toBack(){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        messageListAdapter = new MessageListAdapter(mContext, messageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(messageListAdapter);
        messageListAdapter.setLishen(new MessageListAdapter.ItemONClickLishen() {
            @Override
            public void itemOnclick(String id) {
                 Bundle bundle=new Bundle();
                // The detail URL is the base API address plus the notice path and the tapped
                // item's id.
                bundle.putString("webUrl",BaseApi.BaseApis+"/api/notice/detail.jhtml?id="+id);
                startActivity(WebActivity.class,bundle);
            }
        });
        Refresh();
        LoadMore();
        getData();
    }
private  void  getData(){
    Http.http().post().url("/api/appUser/noticeList.json")
            .params("pageNumber",pageNumber+"")
            .params("pageSize","10")
            .request(new HttpCallback<MessageBean>() {
                @Override
                public void success(MessageBean bean) {
                    if (bean!=null){
                        // The field now refers only to the page just received, and that page is
                        // passed to the adapter's addAll.
                        messageList=bean.getObject();
                        messageListAdapter.addAll(messageList);
                    }
                }

                @Override
                public void failure(String e) {
                  Toast.makeText(mContext,e,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void complete() {
                    // The first load leaves statu at 0, so it ends the load-more indicator just as
                    // a load-more does.
                    if (statu == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
}
    public  void  Refresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                statu = 1;
                // Both lists are cleared before page 1 is fetched, so the refreshed page is not
                // added after the old rows.
                messageList.clear();
                messageListAdapter.clear();
                getData();

            }
        });
    }
    public  void  LoadMore(){
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                statu = 2;
                getData();
            }
        });
    }
}
