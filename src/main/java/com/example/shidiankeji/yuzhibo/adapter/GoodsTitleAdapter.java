/*
 * Shows a selectable list of partner goods categories by name, highlighting the row at
 * currentInex. onBindViewHolder tags each row with its position. The click listener, created once
 * per holder in onCreateViewHolder, reads that tag, moves the selection through
 * setSelectedPosition (which redraws every row) and passes the clicked item's id as a string to
 * the listener. getSelectedId reads the same index, so the list must hold more than currentInex
 * items.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.bean.PartnerGoods;

import java.util.List;

public class GoodsTitleAdapter extends RecyclerView.Adapter<GoodsTitleAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Index into mDatas of the highlighted row; it starts at 0, so the first row shows as selected
     * before any click.
     */
    private int currentInex = 0;
    private List<PartnerGoods.ObjectBean> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Swaps the list without notifying, so rows redraw only after a notify call or
     * setSelectedPosition; currentInex is kept even if the new list is shorter.
     */
    public void setDatas(List<PartnerGoods.ObjectBean> mDatas) {
        this.mDatas = mDatas;
    }

    public GoodsTitleAdapter(Context context, List<PartnerGoods.ObjectBean> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.goods_title_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag at tap time because a holder is rebound to other
                // positions after it is created; onBindViewHolder keeps the tag current.
                setSelectedPosition((Integer) v.getTag());
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick("" + mDatas.get((Integer) v.getTag()).getId());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Must be set on every bind, since the click listener made in onCreateViewHolder knows the
        // row only through this tag.
        holder.itemView.setTag(position);
        PartnerGoods.ObjectBean bean = mDatas.get(position);
        if (bean != null) {

            holder.tvTitleName.setText(bean.getName());

            // Both branches set text color and background, so a recycled row never keeps the
            // highlight of the row it showed before.
            if (currentInex == position) {

                holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.whitell));

                holder.tvTitleName.setTextColor(Color.parseColor("#54BC73"));
            } else {

                holder.tvTitleName.setTextColor(Color.parseColor("#333333"));
                holder.ll_layout.setBackground(context.getResources().getDrawable(R.drawable.gray_ll));
            }
        }
    }

    public void setSelectedPosition(int currentInex) {
        this.currentInex = currentInex;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_name)
        TextView tvTitleName;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    /**
     * Concatenation with "" turns the id into a string; this throws if the list has no element at
     * currentInex, for example when it is empty.
     */
    public String getSelectedId() {
        return mDatas.get(currentInex).getId() + "";
    }
}
