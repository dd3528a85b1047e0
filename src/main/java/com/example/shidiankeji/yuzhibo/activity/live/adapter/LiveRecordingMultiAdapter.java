/*
 * Lists recorded live sessions in two modes. In normal mode each row shows a delete icon that
 * reports its position to an OnDeleteListener. In checked mode each row shows a check box for
 * batch selection. Selection is kept by position in a SparseBooleanArray, separate from the data
 * list. checkedAll enters checked mode and ticks every row. cancelCheckedAll clears the ticks and
 * returns to normal mode. deleteCheckedItemAll removes the ticked items and returns to normal
 * mode. setData must supply a non-null list before the list is shown, since getItemCount and both
 * addData methods use mData directly.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRecordingBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRecordingMultiAdapter extends RecyclerView.Adapter<LiveRecordingMultiAdapter.LiveRecordingViewHolder> {

    private static final String TAG = "LiveRecordingMultiAdapt";
    /**
     * Holds the caller's list object itself, so removals and additions here also change the
     * caller's list.
     */
    private List<LiveRecordingBean.ObjectBean> mData;
    private Context mContext;
    private OnDeleteListener onDeleteListener;

    /**
     * Maps row position to its selected flag. Positions never written read as false.
     */
    private SparseBooleanArray mSelectedPosition = new SparseBooleanArray();
    private static final int STATE_NORMAL = 1;//普通状态
    private static final int STATE_CHECKED = 2;//选中状态
    /**
     * Chooses which control onBindViewHolder shows. Changing it only affects rows when they
     * rebind, which is why the mode-switching methods also call a notify method.
     */
    private int mState = STATE_NORMAL;

    public LiveRecordingMultiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<LiveRecordingBean.ObjectBean> list) {
        mData = list;
    }

    /**
     * Every ticked id is followed by a comma, so ticked ids a and b give "a,b,". No selection
     * gives an empty string.
     */
    public String getSelectedItem() {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < mData.size(); i++) {
            if (isItemChecked(i)) {
                id.append(mData.get(i).getId());
                id.append(",");
            }
        }
        return id.toString();
    }

    /**
     * Returns an empty string when the list is null or index is past the end. index must not be
     * negative.
     */
    public String getSelectedId(int index) {
        String id = "";
        if (mData != null && mData.size() > index) {
            id = mData.get(index).getId();
        }
        return id;
    }

    /**
     * Checked items are collected first and removed afterwards, so the positions tested by
     * isItemChecked still match the list while the loop runs.
     */
    public void deleteCheckedItemAll() {
        synchronized (this) {
            List<LiveRecordingBean.ObjectBean> mTempData = new ArrayList<>();
            if (mData != null) {
                for (int i = 0; i < mData.size(); i++) {
                    synchronized (this) {
                        if (isItemChecked(i)) {
                            mTempData.add(mData.get(i));
                        }
                    }
                }
                // removeAll drops every element that equals, by equals, one of the collected
                // items.
                mData.removeAll(mTempData);
                notifyDataSetChanged();
            }
            //将状态重置为正常状态，退出编辑模式
            mState = STATE_NORMAL;
        }
    }

    /**
     * notifyItemRemoved animates the removal. notifyItemRangeChanged from position to the end
     * makes the shifted rows rebind, so their delete listeners capture their new positions. For
     * example, removing position 2 from 5 items leaves 4 and rebinds positions 2 and 3 (count 4 -
     * 2 = 2).
     */
    public void deleteItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * 设置指定位置的 item 为选中状态
     */
    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPosition.put(position, isChecked);
    }

    /**
     * Ticks positions 0 to size - 1 and switches to checked mode. Rows rebind on a later layout
     * pass, by which time mState is already STATE_CHECKED.
     */
    public void checkedAll() {
        for (int i = 0; i < mData.size(); ++i) {
            setItemChecked(i, true);
            notifyDataSetChanged();//更新 item 的 ui
        }
        mState = STATE_CHECKED;
    }

    /**
     * 获取指定位置的 item 的选择状态
     */
    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for any position never put.
        return mSelectedPosition.get(position);
    }

    public void addData(List<LiveRecordingBean.ObjectBean> list) {
        // The count is taken before appending, so it is the first new position. With 10 existing
        // and 5 new items, positions 10 to 14 are inserted.
        int itemCount = getItemCount();
        if (list != null && list.size() > 0) {
            //将新数据追加到原来的数据集合中
            mData.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    /**
     * 取消选中
     */
    public void cancelCheckedAll() {
        mSelectedPosition.clear();
        notifyDataSetChanged();//更新 item 的 ui
        //将状态重置为正常状态，退出编辑模式
        mState = STATE_NORMAL;
    }

    public void addData(LiveRecordingBean.ObjectBean data) {
        if (data != null) {
            //将新数据追加到原来的数据集合中
            mData.add(data);
            // After add, the new item sits at the last index, size - 1.
            notifyItemInserted(mData.size() - 1);
        }
    }

    @NonNull
    @Override
    public LiveRecordingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_recording, parent, false);
        return new LiveRecordingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveRecordingViewHolder holder, int position) {
        // Each listener below captures the position as it was at bind time. Rebinding a recycled
        // row replaces the listener.
        if (mData != null && mData.size() > 0) {
            LiveRecordingBean.ObjectBean bean = mData.get(position);
            holder.titleTv.setText(bean.getTitle());
            holder.releaseTimeTv.setText(bean.getStartTime());
            GlideUtil.load(mContext, bean.getPicture(), holder.imageIv);
            if (mState == STATE_NORMAL) {//正常状态
                holder.deleteIv.setVisibility(View.VISIBLE);
                holder.checkBoxCb.setVisibility(View.GONE);
                // Only reports the bound position. The adapter removes nothing here.
                holder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteListener != null) {
                            onDeleteListener.onDelete(v, position);
                        }
                    }
                });
            } else if (mState == STATE_CHECKED) {//选中状态
                holder.deleteIv.setVisibility(View.GONE);
                holder.checkBoxCb.setVisibility(View.VISIBLE);
                // Sets the box from the stored flag, so a recycled row does not keep the tick of
                // the item it showed before.
                holder.checkBoxCb.setChecked(isItemChecked(position));
                // Flips the stored flag on each tap. The CheckBox updates its own display, so no
                // rebind is needed.
                holder.checkBoxCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            setItemChecked(position, true);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // mData must be non-null here.
        return mData.size();
    }

    class LiveRecordingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_recording_image)
        ImageView imageIv;
        @BindView(R.id.iv_live_recording_delete)
        ImageView deleteIv;
        @BindView(R.id.tv_recording_live_title)
        TextView titleTv;
        @BindView(R.id.tv_live_recording_release_time)
        TextView releaseTimeTv;
        @BindView(R.id.cb_live_recording_check)
        CheckBox checkBoxCb;

        public LiveRecordingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Does nothing for a null or empty list. Because mData is the caller's list, clearing it
     * empties that list too. Selection flags are left as they were.
     */
    public void clear() {
        if (mData != null && mData.size() > 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
