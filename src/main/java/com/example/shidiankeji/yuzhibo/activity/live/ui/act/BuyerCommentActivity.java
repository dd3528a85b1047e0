/*
 * Shows a paged list of buyer comments for one live room, opened full-screen with a custom exit
 * animation. initView reads the room id and comment count from the intent extras, builds the list
 * and starts a refresh. onRefresh and onLoadMore set the shared isRefresh flag and pageNumber,
 * then getBuyerCommentData posts them with pageSize. The HTTP callback reads the same isRefresh
 * flag to choose between replacing and appending rows, and to pick which refresh-layout indicator
 * to stop. A reply is therefore handled by whichever pull action was taken last.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.LiveRoomCommentAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

//买家评论列表界面
public class BuyerCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "BuyerCommentActivity";
    private int commentCount;
    private LiveRoomCommentAdapter mCommentAdapter;
    /**
     * True while the last request came from pull-to-refresh and false for load-more; the HTTP
     * callback reads it back to pick replace or append.
     */
    private boolean isRefresh;
    /**
     * One-based page to request; reset to 1 on refresh and raised by one on each load-more.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with every request, so each load-more asks for the next 10 comments.
     */
    private int pageSize = 10;
    private String liveRoomId;
    private BuyerCommentActivity self = this;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.srl_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_cancel)
    ImageView btnCancel;
    @BindView(R.id.tv_comment_comment)
    TextView tvComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Feature and flags are set ahead of super.onCreate because Android requires
        // requestWindowFeature to run before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉的是标题栏(即ActionBar)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//表示一个Activity不要ActionBar，一个不要通知栏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top strip takes one sixth of the screen height, e.g. a 1920 px screen gives a 320 px
        // strip; tapping it closes the screen.
        int height = getResources().getDisplayMetrics().heightPixels / 6;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        llTop.setLayoutParams(params);

        initRecyclerView();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            liveRoomId = bundle.getString("live_room_id");
            Log.d(TAG, "initView: " + liveRoomId);
            // With no extras, commentCount stays 0, so the header shows a count of 0, and
            // liveRoomId stays null.
            commentCount = bundle.getInt("comment_count", 0);
        }
        tvComment.setText("买家评论" + commentCount);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(self);
        refreshLayout.setOnLoadMoreListener(self);

    }

    private void initRecyclerView() {
        mCommentAdapter = new LiveRoomCommentAdapter(self, R.layout.item_live_room_comment, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(self));
        // Vertical divider 6 dp thick between comment rows, converted to pixels for the current
        // screen density.
        RecycleViewDivider divider = new RecycleViewDivider(self, LinearLayoutManager.VERTICAL, Dimens.dp2px(this, 6), getResources().getColor(R.color.divider_color));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(mCommentAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_buyer_comment;
    }

    /**
     * Both views close the screen the same way, so they share one handler.
     */
    @OnClick({R.id.ll_top, R.id.iv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_top:
                finish();
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so taps and any other finish() call all leave with the bottom
        // exit animation.
        overridePendingTransition(R.anim.act_bottom_silent, R.anim.act_bottom_out);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, and the callback clears the existing rows before
        // adding the result.
        isRefresh = true;
        pageNumber = 1;
        getBuyerCommentData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page number is advanced before the request is built, so the new value is the one
        // sent.
        pageNumber++;
        getBuyerCommentData();
    }

    private void getBuyerCommentData() {
        Http.http()
                .post()
                .url("api/comments/liveroom.json")
                .params("id", liveRoomId)
                .params("pageNumber", pageNumber + "")
                .params("pageSize", pageSize + "")
                .request(new HttpCallback<LiveRoomCommentBean>() {
                    @Override
                    public void success(LiveRoomCommentBean result) {
                        // A null result is ignored silently; an unsuccessful one shows the server
                        // message as a toast.
                        if (null != result) {
                            if (result.isSuccess()) {
                                Log.d(TAG, "success: " + result.getObject().size());
                                if (isRefresh) {
                                    mCommentAdapter.clear();
                                    mCommentAdapter.addAll(result.getObject());
                                } else {
                                    // Inserting at the current item count appends the new page
                                    // after the rows already shown.
                                    mCommentAdapter.addAllAt(mCommentAdapter.getItemCount(), result.getObject());
                                }
                            } else {
                                toast(result.getMessage());
                            }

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
                        super.complete();
                        // Stops only the indicator that matches the kind of request recorded in
                        // isRefresh.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }

                    }
                });
    }
}
