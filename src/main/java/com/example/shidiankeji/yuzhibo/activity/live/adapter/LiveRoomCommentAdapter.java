/*
 * Binds each live room comment to a row: content, user name, time, avatar, and a nested
 * three-column grid of the comment's pictures. Every bind creates a new CommentImageAdapter and
 * GridLayoutManager for the nested RecyclerView, so a recycled row shows only the current
 * comment's pictures.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.List;

public class LiveRoomCommentAdapter extends BaseRecycleViewAdapter<LiveRoomCommentBean.ObjectBean>{
    public LiveRoomCommentAdapter(Context context, int layoutId,List<LiveRoomCommentBean.ObjectBean> data) {
        super(context, layoutId,data);
    }

    @Override
    public void convert(ViewHolderHelper helper, LiveRoomCommentBean.ObjectBean bean) {
        if (null != bean) {
            // Prefixing "" turns the content into a string, so null content shows as "null".
            helper.setText(R.id.tv_live_room_comment_content, "" + bean.getContent());
            helper.setText(R.id.tv_live_room_comment_name, bean.getUsername());
            helper.setText(R.id.tv_live_room_comment_time, bean.getCreateTime());
            GlideUtil.load(mContext, bean.getUserPic(), (ImageView) helper.getView(R.id.civ_live_room_comment_avatar));
            CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mContext,bean.getPicList());
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_live_room_comment_image_recycler_view);
            // The grid is made visible on every bind, whatever the picture list holds.
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            recyclerView.setAdapter(commentImageAdapter);
        }
    }
}
