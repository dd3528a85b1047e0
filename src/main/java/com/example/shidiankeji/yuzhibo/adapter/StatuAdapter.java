/*
 * Draws the after-sale progress as a vertical timeline of status text and time, with one row per
 * AftersaleProBean. onBindViewHolder chooses each row's connector lines, icon and colours from its
 * position. The first row is highlighted, later rows are gray with a check icon, and the outer
 * connectors are hidden at the ends of the list. setData appends to the list passed to the
 * constructor, so that list must be non-null and modifiable.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;
import com.example.shidiankeji.yuzhibo.bean.TuohuoBean;

import java.util.List;

public class StatuAdapter extends RecyclerView.Adapter<StatuAdapter.ViewHolder> {

    private List<TuohuoBean.ObjectBean.AftersaleProBean> data;
    private Context context;
    public StatuAdapter(Context context, List<TuohuoBean.ObjectBean.AftersaleProBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.statuitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && data.size() > 0) {
            TuohuoBean.ObjectBean.AftersaleProBean item = data.get(position);
            // A recycled row may have been an end row or row 2, so connectors, icon and background
            // start as the layout has them.
            holder.line.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.VISIBLE);
            holder.ivPoint.setImageResource(android.R.drawable.presence_online);
            holder.ivPoint.setBackgroundDrawable(null);
            // The last row hides line and row 0 hides line1. For example, with three rows, row 0
            // shows only line, row 1 shows both, and row 2 shows only line1.
            if (position == data.size() -1) {
                holder.line.setVisibility(View.GONE);

            }
            // A single row is both first and last, so both of its connectors are hidden.
            if (data.size() == 1) {
                holder.line.setVisibility(View.GONE);
                holder.line1.setVisibility(View.GONE);
            }
            if (position == 0){
                holder.line1.setVisibility(View.GONE);
            }

            // Row 0 keeps the presence_online icon set above and gets green text; every other row
            // gets gray text and the check icon.
            if (position == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimens.dp2px(24), Dimens.dp2px(24));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.basegreen));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.basegreen));
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimens.dp2px(12), Dimens.dp2px(12));
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.font_color_gray));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.font_color_gray));
                holder.ivPoint.setImageResource(R.drawable.ic_check_selected);
            }
            // Row 2 also gets the check drawable as its background. The reset at the top of each
            // bind stops that background from carrying over to other positions when the holder is
            // recycled.
            if (position == 2) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_check_selected);
                holder.ivPoint.setBackgroundDrawable(drawable);
            }
            holder.tvContent.setText(item.getTypeDesc());
            holder.tvTime.setText(item.getCreateTime());
        }
    }

    /**
     * Appends rather than replaces, then redraws all rows, so calling it twice with the same list
     * shows each item twice.
     */
    public void setData(List<TuohuoBean.ObjectBean.AftersaleProBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_statu)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.line)
        TextView line;
        @BindView(R.id.line1)
        TextView line1;
        @BindView(R.id.statuimage)
        ImageView ivPoint;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
