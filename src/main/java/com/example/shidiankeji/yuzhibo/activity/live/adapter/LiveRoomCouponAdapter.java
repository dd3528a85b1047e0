/*
 * Shows each live room coupon with its discount condition and a claim button. The button's
 * background, enabled flag and label follow the coupon status. Taps pass the coupon id to one
 * OnStateListener registered through setOnStateListener. The adapter never changes the status
 * itself, so a claim shows in the list only after the data is updated and the row rebinds.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCouponListBean;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

public class LiveRoomCouponAdapter extends BaseRecycleViewAdapter<LiveRoomCouponListBean.ObjectBean> {

    /**
     * Null until set, and taps are ignored while it is null.
     */
    private OnStateListener onStateListener;

    public LiveRoomCouponAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, LiveRoomCouponListBean.ObjectBean couponBean) {
        if (null != couponBean) {
            // Joins the discount amount and the usage limit around fixed text. An amount of 10 and
            // a limit of 100 give "10,满100可使用".
            viewHolderHelper.setText(R.id.tv_item_coupon_welfare_get_condition, couponBean.getAmountDiscount()+",满"+couponBean.getLimitDiscount()+"可使用");
            TextView btnRightAwayGet = (TextView) viewHolderHelper.getView(R.id.tv_item_coupon_welfare_right_away_get);
            // Only statuses 0 and 1 are styled. Any other status keeps the recycled view's
            // previous background, enabled flag and label.
            if (couponBean.getStatus()==0) {
                //状态处于未领取状态
                btnRightAwayGet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coupon_welfare_normal));
                // A disabled view does not perform clicks, so only status 0 lets a tap reach the
                // listener set below.
                btnRightAwayGet.setEnabled(true);
                btnRightAwayGet.setText(mContext.getResources().getString(R.string.right_away_get));
            } else if (couponBean.getStatus()==1) {
                //状态处于已领取状态
                btnRightAwayGet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_coupon_welfare_selected));
                btnRightAwayGet.setEnabled(false);
                btnRightAwayGet.setText(mContext.getResources().getString(R.string.coupon_already_get));
            }
            // The listener is reset on each bind and captures couponBean, so the id sent is always
            // the coupon currently bound to this row.
            btnRightAwayGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStateListener != null) {
                        onStateListener.onStateClick(couponBean.getId());
                    }
                }
            });
        }
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    public interface OnStateListener {
        void onStateClick(String id);
    }
}
