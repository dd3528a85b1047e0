/*
 * Shows a paged list of comments for one live room, with pull-to-refresh and load-more. initView
 * reads the room id from the intent extras and starts a refresh. The refresh layout then calls
 * onRefresh or onLoadMore, which set pageNumber and isRefresh before posting the request. The
 * response callback either replaces or appends the adapter's items and ends the matching
 * animation. Both fields are shared with the asynchronous callback, and it reads them only when
 * the response arrives.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.LiveRoomCommentAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.RecycleViewDivider;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 主播评论
 */

public class LiveRoomCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tl_live_room_comment_toolbar)
    Toolbar toolbar;

    @BindView(R.id.srl_live_room_comment_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_live_room_comment_recycler_view)
    RecyclerView commentList;

    private LiveRoomCommentAdapter mCommentAdapter;

    /**
     * Stays null when the intent has no extras or no "live_room_id" entry, and is sent as the "id"
     * parameter either way.
     */
    private String liveRoomId;

    /**
     * Counts pages from 1. A refresh resets it to 1, a load-more adds one, and a failed request
     * takes one back.
     */
    private int pageNumber = 1;
    /**
     * Records which gesture started the current request, so success knows whether to replace or
     * append and complete knows which animation to end.
     */
    private boolean isRefresh;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            liveRoomId = bundle.getString("live_room_id");
        }
        // Starts the first load through the same refresh path as a pull gesture, so page 1 is
        // requested with isRefresh set.
        smartRefreshLayout.autoRefresh();

        initListener();
        initRecyclerView();
    }

    private void initListener() {
        toolbar.setOnLeftClickListener(new Toolbar.OnLeftClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mCommentAdapter = new LiveRoomCommentAdapter(this, R.layout.item_live_room_comment, new ArrayList<>());
        commentList.setLayoutManager(new LinearLayoutManager(this));
        // Puts a 6dp gap, drawn in divider_color, between the vertical rows.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, Dimens.dp2px(this, 6.0F), getResources().getColor(R.color.divider_color));
        commentList.addItemDecoration(divider);
        commentList.setAdapter(mCommentAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isRefresh = true;
        // Always asks for page 1, whatever page was loaded last.
        pageNumber = 1;
        getLiveRoomCommentData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        isRefresh = false;
        // For example, after pages 1 and 2 have loaded, this asks for page 3.
        pageNumber += 1;
        getLiveRoomCommentData();
    }

    private void getLiveRoomCommentData() {
        // Sends the page number, a fixed page size of 10 and the room id as post parameters.
        Http.http().post()
                .url("api/comments/liveroom.json")
                .params("pageNumber", pageNumber + "")
                .params("pageSize", "10")
                .params("id", liveRoomId)
                .request(new HttpCallback<LiveRoomCommentBean>() {
                    @Override
                    public void success(LiveRoomCommentBean bean) {
                        // A null bean or an unsuccessful result leaves the list unchanged, and
                        // pageNumber is not taken back in that case.
                        if (bean != null && bean.isSuccess()) {
                            if (isRefresh) {
                                // A refresh empties the list before adding the new page, so
                                // earlier pages are not shown twice.
                                mCommentAdapter.clear();
                                mCommentAdapter.addAll(bean.getObject());
                            } else {
                                // Appends at the current item count, so 10 items already shown
                                // means the new page is inserted from index 10.
                                mCommentAdapter.addAllAt(mCommentAdapter.getItemCount(), bean.getObject());
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                        toast(message);
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        // Stops only the animation that this request's gesture started, as chosen
                        // by isRefresh.
                        if (isRefresh) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_room_comment;
    }
}
