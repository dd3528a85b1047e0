/*
 * Shows a pageable list of buyer comments followed by one footer row that reports loading,
 * end-of-list or empty state. getItemCount and getItemViewType together place the footer at the
 * last position, and onCreateViewHolder and onBindViewHolder pick and fill a holder by that type.
 * Callers supply the first page with setData, append later pages with addData and switch the
 * footer with changeState. setData must come first with a mutable list, because addData appends to
 * that same list.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BuyerCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public static final int LOADING_MORE = 1;
    public static final int NO_MORE = 2;
    public static final int EMPTY = 3;
    /**
     * Starts at LOADING_MORE (1); a value other than the three state constants leaves the footer
     * views untouched when bound.
     */
    private int footer_state = 1;

    private List<LiveRoomCommentBean.ObjectBean> mData;
    private Context mContext;

    public BuyerCommentAdapter(Context context) {
        mContext = context;
    }


    /**
     * Keeps the caller's list by reference and posts no change notification, so the view refreshes
     * only on a later notify such as changeState or clear.
     */
    public void setData(List<LiveRoomCommentBean.ObjectBean> mData) {
        this.mData = mData;
    }

    public void addData(List<LiveRoomCommentBean.ObjectBean> mData) {
        // previousSize counts the footer, so previousSize - 1 is the footer's old index where the
        // new rows begin: with 5 comments the count is 6, and a page of 10 is reported as inserted
        // at 5 to 14, pushing the footer to 15.
        int previousSize = getItemCount();
        if (mData != null && mData.size() > 0) {
            this.mData.addAll(mData);
            notifyItemRangeInserted(previousSize - 1, mData.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_comment, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buyer_comment_footer, parent, false);
            return new FooterViewHolder(view);
        }
        // Not reached, since getItemViewType only yields the two types handled above.
        return null;
    }

    public void changeState(int state) {
        footer_state = state;
        // The whole list is redrawn so the footer holder is rebound with the new state.
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData != null && mData.size() > 0) {
            mData.clear();
            // Afterwards getItemCount is 1, leaving just the footer row; a list that is already
            // empty or null triggers no refresh.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            if (mData != null && mData.size() > 0) {
                LiveRoomCommentBean.ObjectBean data = mData.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.commentByNameTv.setText(data.getUsername());
                itemViewHolder.commentTimeTv.setText(data.getCreateTime());
                itemViewHolder.contentTv.setText(data.getContent());
                GlideUtil.load(mContext, data.getUserPic(), itemViewHolder.avatarCiv);
                // A fresh image adapter and a three-column grid are set on every bind, so a
                // recycled row does not keep the previous comment's pictures.
                CommentImageAdapter commentImageAdapter = new CommentImageAdapter(mContext, data.getPicList());
                RecyclerView imageRv = itemViewHolder.imageRv;
                imageRv.setVisibility(View.VISIBLE);
                imageRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                imageRv.setAdapter(commentImageAdapter);
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Position 0 means there are no comment rows; the text is hidden first, though the
            // state switch below can show it again.
            if (position == 0) {
                footerViewHolder.footText.setVisibility(View.GONE);
            }
            switch (footer_state) {
                case LOADING_MORE:
                    footerViewHolder.footText.setVisibility(View.VISIBLE);
                    footerViewHolder.footText.setText(mContext.getString(R.string.loading));
                    break;
                case NO_MORE:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.footText.setVisibility(View.VISIBLE);
                    footerViewHolder.footText.setText(mContext.getResources().getString(R.string.no_more));
                    break;
                case EMPTY:
                    footerViewHolder.footText.setVisibility(View.GONE);
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer; otherwise one extra slot holds
        // the footer.
        return mData == null ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments the count is 4, so position 3 returns TYPE_FOOTER and positions 0 to 2
        // return TYPE_ITEM.
        if (position + 1 == getItemCount()) return TYPE_FOOTER;
        else return TYPE_ITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_live_room_comment_content)
        TextView contentTv;
        @BindView(R.id.tv_live_room_comment_name)
        TextView commentByNameTv;
        @BindView(R.id.tv_live_room_comment_time)
        TextView commentTimeTv;
        @BindView(R.id.civ_live_room_comment_avatar)
        CircleImageView avatarCiv;
        @BindView(R.id.rv_live_room_comment_image_recycler_view)
        RecyclerView imageRv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_footer)
        TextView footText;
        @BindView(R.id.pb_item_footer)
        ProgressBar progressBar;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
