/*
 * Fills each coupon row with its discount amount, title, validity period and picture. Every row
 * gets the same state label, chosen by the type passed to the constructor.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.CouponListBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

public class CouponListAdapter extends BaseRecycleViewAdapter<CouponListBean.ObjectBean> {

    /**
     * The values 1, 2 and 3 select the labels 未领取, 已领取 and 已过期; any other value sets no label.
     */
    private int type;

    public CouponListAdapter(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolderHelper helper, CouponListBean.ObjectBean data) {
        if (data != null) {
            helper.setText(R.id.tv_item_coupon_list_discounted_price, "" + data.getAmountDiscount());
            helper.setText(R.id.tv_item_coupon_list_title, data.getTitle());
            // Each time keeps only the text before its first space, with hyphens turned into dots,
            // and the two results are joined by a hyphen. For example, a start of "A-B-C x" and an
            // end of "D-E-F y" give "A.B.C-D.E.F". Both times must be non-null.
            helper.setText(R.id.tv_item_coupon_list_use_time, data.getStartTime().split(" ")[0].replaceAll("-",".")
                    +"-"+ data.getEndTime().split(" ")[0].replaceAll("-","."));
            GlideUtil.load(mContext,data.getPicture(), (ImageView) helper.getView(R.id.iv_item_coupon_list_pic));


            switch (type) {
                case 1:
                    helper.setText(R.id.tv_item_coupon_list_state, "未领取");
                    break;
                case 2:
                    helper.setText(R.id.tv_item_coupon_list_state, "已领取");
                    break;
                case 3:
                    helper.setText(R.id.tv_item_coupon_list_state, "已过期");
                    break;
                default:
                    break;
            }
        }
    }
}
