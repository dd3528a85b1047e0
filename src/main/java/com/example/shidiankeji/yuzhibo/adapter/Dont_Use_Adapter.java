/*
 * Binds coupon rows from CheapBean.ObjectBean into the dont_use_item layout. The base adapter
 * calls convert for each row, which loads the picture with Glide, fills the discount,
 * validity-period and amount texts, and styles the use button by status. A tap on the button
 * passes the row's live status and live id to the ItemONClickLishen given to setLishen; with no
 * listener set, the tap does nothing.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.CheapBean;

import java.util.List;

/**
 * 未使用抵用券
 */
public class Dont_Use_Adapter extends BaseRecycleViewAdapter<CheapBean.ObjectBean> {

    /**
     * Read when a tap happens, not when a row is bound, so a listener set after binding still
     * reaches rows already on screen.
     */
    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    /**
     * Holds the live id of the last bound row that had one; a row whose live id is null leaves the
     * previous value in place.
     */
    String liveId = "";

    public Dont_Use_Adapter(Context context, List<CheapBean.ObjectBean> mList) {
        super(context, R.layout.dont_use_item, mList);
    }

    @Override
    public void convert(ViewHolderHelper helper, CheapBean.ObjectBean bean) {
        ImageView imageView = helper.getView(R.id.cheap_image);
        Glide.with(mContext).load(bean.getPicture()).into(imageView);
        // The label joins the limit and amount discounts with fixed text; calling toString on both
        // getters means neither may be null.
        helper.setText(R.id.cheapmoney, "满" + bean.getLimitDiscount().toString() + "减" + bean.getAmountDiscount().toString());
        helper.setText(R.id.mall_shop, bean.getStartTime() + "--" + bean.getEndTime());
        helper.setText(R.id.money, "" + bean.getAmountDiscount().toString());
        if (bean.getLiveId() != null) {
            liveId = bean.getLiveId();
        }

        // A recycled row may come from an expired coupon: the button starts enabled with the
        // layout's background.
        helper.getView(R.id.use_button).setEnabled(true);
        helper.getView(R.id.use_button).setBackgroundColor(0xffff6a3c);
        // Status 0 and 1 differ only in button text and both hide the name view. Status 2 disables
        // the button, swaps its background and shows the name view. Any other value keeps the
        // enabled state set above, and the button text stays whatever the recycled row last had.
        if (bean.getStatus() == 0) {
            helper.setText(R.id.use_button, "立即使用");
            helper.setVisible(R.id.name, false);

        } else if (bean.getStatus() == 1) {
            helper.setText(R.id.use_button, "已使用");
            helper.setVisible(R.id.name, false);
        } else if (bean.getStatus() == 2) {
            TextView view = helper.getView(R.id.use_button);
            view.setEnabled(false);
            view.setBackgroundResource(R.drawable.button_cycle_expired);
            helper.setVisible(R.id.name, true);

            helper.setText(R.id.use_button, "已过期");

        }
        // A new listener replaces the old one on each bind, so a recycled view reports the current
        // bean's values; the button disabled for status 2 delivers no clicks.
        helper.setOnClickListener(R.id.use_button, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lishen != null) {
                    lishen.itemOnclick(bean.getLiveStatus(), bean.getLiveId());
                }
            }
        });
    }

    public interface ItemONClickLishen {
        void itemOnclick(int status, String liveID);
    }
}
