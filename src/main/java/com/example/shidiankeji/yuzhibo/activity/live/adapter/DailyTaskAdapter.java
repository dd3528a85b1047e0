/*
 * Binds each daily task to a list row, showing its name, its value prefixed with "+", and a goto
 * button whose look, label and clickability follow the task's state. Taps on any row's button go
 * to one OnGotoClickListener registered through setOnGotoClickListener. The callback carries no
 * row or task identity.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.DailyTaskBean;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

public class DailyTaskAdapter extends BaseRecycleViewAdapter<DailyTaskBean> {

    /**
     * One listener shared by every row. It stays null until set, and taps before then do nothing.
     */
    private OnGotoClickListener onGotoClickListener;

    public DailyTaskAdapter(Context context, int mLayoutId) {
        super(context, mLayoutId);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, DailyTaskBean bean) {
        if (null != bean) {
            viewHolderHelper.setText(R.id.tv_item_daily_task_name, bean.getTaskName());
            // The value is joined as text, so a value of 10 shows "+10".
            viewHolderHelper.setText(R.id.tv_item_daily_value, "+" + bean.getValue());

            TextView btnGoto = (TextView) viewHolderHelper.getView(R.id.tv_item_daily_task_goto);
            // Each bind gives the recycled button a new listener that replaces the old one. The
            // listener reads the field at click time, so a listener set after binding still takes
            // effect.
            btnGoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGotoClickListener != null) {
                        onGotoClickListener.onGoto();
                    }
                }
            });
            // Only states 0 and 1 are styled. Any other value leaves the background, text and
            // clickability the recycled view last had.
            if (bean.getState() == 0) {
                //状态处于可用状态
                btnGoto.setClickable(true);
                btnGoto.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_coupon_welfare_normal));
                btnGoto.setText(mContext.getResources().getString(R.string.goto_complete));
            } else if (bean.getState()==1) {
                //状态处于不可用状态
                btnGoto.setClickable(false);
                btnGoto.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_coupon_welfare_selected));
                btnGoto.setText(mContext.getResources().getString(R.string.already_complete));
            }
        }
    }

    public void setOnGotoClickListener(OnGotoClickListener onGotoClickListener) {
        this.onGotoClickListener = onGotoClickListener;
    }

    public interface OnGotoClickListener {
        void onGoto();
    }
}
