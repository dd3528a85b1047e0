/*
 * Shows a comment's attached pictures as a list of images, each loaded from its picture path.
 * Tapping any image opens LookOverImageDialog over the whole list, starting at the tapped
 * position.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.LookOverImageDialog;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;

import java.util.List;

/**
 * 评论图片
 */

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list appear after a notify
     * call. It may be null, which gives zero rows.
     */
    private List<LiveRoomCommentBean.ObjectBean.PicListBean> mData;
    private Context mContext;


    public CommentImageAdapter(Context mContext, List<LiveRoomCommentBean.ObjectBean.PicListBean> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public CommentImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new CommentImageAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentImageAdapter.ViewHolder holder, final int position) {
        if (mData != null && mData.size() > 0) {
            final LiveRoomCommentBean.ObjectBean.PicListBean imgUrlBean = mData.get(position);
            GlideUtil.load(mContext, imgUrlBean.getPicturePath(), holder.imageIv);

            // The listener is replaced on each bind, so a recycled row opens the dialog at the
            // position it was last bound to.
            holder.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the full list and the index; tapping the third picture,
                    // for example, passes position 2.
                    new LookOverImageDialog(mContext, mData, position).show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holder with a single image view, filled in by ButterKnife through
     * CommentImageAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView imageIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
