/*
 * Lists discount coupons in coupons_item rows as a spend threshold and an amount off. Tapping a
 * row's apply button sends the coupon id, discount amount and threshold to the listener set
 * through setLishen.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.OrderMakeOrederBean;

import java.util.List;

public class CouponsPopuwindowAdapter extends BaseRecycleViewAdapter<OrderMakeOrederBean.ObjectBean.DisCountsBean> {
    private ItemONClickLishen lishen;
    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }
    public interface ItemONClickLishen {
        void itemOnclick1(int id,String amountDiscount, String limitDiscount);
    }
    public CouponsPopuwindowAdapter(Context context, List data) {
        super(context, R.layout.coupons_item, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, final  OrderMakeOrederBean.ObjectBean.DisCountsBean objectBean) {
        // Builds the label as 满<limit>减<amount>. For example, limit 100 and amount 10 read
        // "满100减10", meaning spend 100 to get 10 off.
        helper.setText(R.id.preferential,"满"+objectBean.getLimitDiscount()+"减"+objectBean.getAmountDiscount());
        helper.getView(R.id.btapply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the current listener, or "null" when none is set, before the null check.
                Log.i("s",""+lishen);
                if (lishen!=null){
                    // The argument order is id, amount, then limit, which is the reverse of the
                    // order in the label.
                    lishen.itemOnclick1(objectBean.getId(),objectBean.getAmountDiscount(),objectBean.getLimitDiscount());
                }
            }
        });
    }
}
