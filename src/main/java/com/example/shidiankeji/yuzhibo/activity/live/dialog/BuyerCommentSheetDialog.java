/*
 * Bottom sheet that shows a live room's comments and pages through them by posting to
 * api/comments/liveroom.json. The constructor inflates the layout, attaches the adapter, then
 * loads page 1 as a refresh; scrolling to the end calls onLoadMore, which moves to the next page
 * and marks the load as not a refresh. Each request's callback reads the shared pageNumber and
 * isRefresh fields, so a refresh replaces the adapter contents while a load-more appends and sets
 * the footer state. The views and adapter must exist before the first request is sent, because its
 * callback uses them.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.BuyerCommentAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.listener.OnLoadMoreScrollListener;
import com.example.shidiankeji.yuzhibo.activity.live.util.ToastUtil;

import java.util.ArrayList;

//直播间里弹出的购物圈Dialog
public class BuyerCommentSheetDialog extends BottomSheetDialog {

    private View rootView;

    private RecyclerView buyerCommentList;
    private BuyerCommentAdapter commentAdapter;

    private TextView buyerCommentTitle;

    /**
     * Page number sent with each request as a decimal string, starting at 1.
     */
    private int pageNumber=1;

    //直播间id
    private String liveRoomId;
    /**
     * Items asked for per page, and also the footer threshold: a load-more page shorter than this
     * ends paging.
     */
    private int pageSize=5;

    /**
     * Starts true so the constructor's first load clears and fills the list; only onLoadMore
     * changes it, setting it to false.
     */
    private boolean isRefresh=true;

    public BuyerCommentSheetDialog(@NonNull Context context, String liveRoomId) {
        super(context);
        this.liveRoomId = liveRoomId;
        initView();
        initRecyclerView();
        // Set again before the first request so that request always asks for page 1.
        pageNumber = 1;
        getBuyerCommentData();
    }

    /**
     * Starts the adapter on an empty list and lays rows out vertically before it is attached.
     */
    private void initRecyclerView() {
        commentAdapter = new BuyerCommentAdapter(getContext());
        commentAdapter.setData(new ArrayList<>());
        buyerCommentList.setLayoutManager(new LinearLayoutManager(getContext()));
        buyerCommentList.setAdapter(commentAdapter);

    }

    /**
     * Replaces the header text; the TextView is found in initView, which the constructor runs
     * first.
     */
    public void setTitle(String title){
        buyerCommentTitle.setText(title);
    }

    //初始化View，初始化listener
    private void initView() {
        // rootView is null on the only call, from the constructor, so the layout is inflated once.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_buyer_commnet, null);
        }
        setContentView(rootView);

        buyerCommentList = (RecyclerView) rootView.findViewById(R.id.rv_dialog_buyer_comment_recycler_view);

        buyerCommentTitle = (TextView) rootView.findViewById(R.id.tv_dialog_buyer_comment_comment);

        ImageView cancel = (ImageView) rootView.findViewById(R.id.btn_dialog_buyer_comment_cancel);

        //购物圈加载更多
        buyerCommentList.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Advanced before sending; a failed request takes it back.
                pageNumber += 1;
                isRefresh=false;
                getBuyerCommentData();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only while the sheet is showing, so a repeated tap after closing does
                // nothing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void getBuyerCommentData() {
        // Posts pageNumber, pageSize and the room id, each as a string parameter.
        Http.http()
                .post()
                .url("api/comments/liveroom.json")
                .params("pageNumber",pageNumber+"")
                .params("pageSize",pageSize+"")
                .params("id",liveRoomId)
                .request(new HttpCallback<LiveRoomCommentBean>() {
                    // True once a load-more page has set the footer state from its size.
                    private boolean footerSet;

                    @Override
                    public void success(LiveRoomCommentBean data) {
                        // A null result leaves the list unchanged and sets no footer state.
                        if(data==null)return;
                        // An unsuccessful result also changes nothing here and, for a load-more,
                        // leaves footerSet false.
                        if(data.isSuccess()){
                            //如果是刷新，则清空原先的数据重新添加数据到adapter，不更改显示加载更多的状态
                            if(isRefresh) {
                                // Clearing before adding makes a refresh show only the page just
                                // loaded.
                                commentAdapter.clear();
                                commentAdapter.addData(data.getObject());
                            //如果不是刷新，则添加所有数据到adapter，再根据本页条数是否小于pageSize
                            // 更改底部加载更多的状态
                            } else{
                                commentAdapter.addData(data.getObject());
                                // For example, with pageSize 5, a page of 3 items sets NO_MORE and
                                // a page of 5 sets LOADING_MORE.
                                if(data.getObject().size()<pageSize){
                                    commentAdapter.changeState(BuyerCommentAdapter.NO_MORE);
                                }else{
                                    commentAdapter.changeState(BuyerCommentAdapter.LOADING_MORE);
                                }
                                footerSet = true;
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                        ToastUtil.toast(message);
                    }

                    //非刷新的请求结束后，更改底部加载更多的状态
                    @Override
                    public void complete() {
                        super.complete();
                        // Refresh loads never touch the footer state here; only a load-more request
                        // whose page did not set it (a failure or an unsuccessful result) sets it to NO_MORE.
                        if(!isRefresh && !footerSet){
                            commentAdapter.changeState(BuyerCommentAdapter.NO_MORE);
                        }
                    }
                });
    }
}
