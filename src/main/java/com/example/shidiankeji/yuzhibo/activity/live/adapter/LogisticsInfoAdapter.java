/*
 * Renders a logistics tracking timeline with one row per status entry, showing its text and time.
 * The row at position 0 is highlighted with a larger check marker and green text. Every other row
 * gets a small green circle and gray text, so the list must be ordered newest first for the
 * highlight to fall on the latest entry. setData appends to the same list passed to the
 * constructor and redraws every row.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LogisticsInfoResult;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;

import java.util.List;

public class LogisticsInfoAdapter extends RecyclerView.Adapter<LogisticsInfoAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list object. setData adds into it, so the caller sees the appended entries.
     */
    private List<LogisticsInfoResult.ObjectBean.ResultBean.ListBean> data;

    public LogisticsInfoAdapter(Context context, List<LogisticsInfoResult.ObjectBean.ResultBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (null != data && data.size() > 0) {
            LogisticsInfoResult.ObjectBean.ResultBean.ListBean listBean = data.get(position);
            // Both branches set the marker size, image and both text colors, so a recycled row
            // never keeps the other branch's styling.
            if (position == 0) {
                //最新的物流快递消息状态
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dimens.dp2px(24), Dimens.dp2px(24));
                holder.ivPoint.setLayoutParams(layoutParams);
                holder.ivPoint.setImageResource(R.drawable.ic_check_selected);
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.basegreen));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.basegreen));
            } else {
                //非最新的物流快递消息状态
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dimens.dp2px(12), Dimens.dp2px(12));
                holder.ivPoint.setLayoutParams(layoutParams);
                holder.ivPoint.setImageResource(R.drawable.ic_circle_green);
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.font_color_gray));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.font_color_gray));
            }
            holder.tvContent.setText(listBean.getStatus());
            holder.tvTime.setText(listBean.getTime());
        }
    }


    /**
     * Appends rather than replaces, so data must be non-null. notifyDataSetChanged rebinds every
     * row, which re-applies the position-0 highlight.
     */
    public void setData(List<LogisticsInfoResult.ObjectBean.ResultBean.ListBean> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == data ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_point)
        ImageView ivPoint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
