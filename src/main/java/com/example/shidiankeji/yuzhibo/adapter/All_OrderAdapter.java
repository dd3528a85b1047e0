/*
 * Binds OrderBean.ObjectBean orders into all_order_item rows: pay amount with a fixed prefix
 * character, title, picture loaded by Glide, and a status label. Tapping the goods area hands the
 * order id as a string and its numeric status to the optional listener.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.OrderBean;
import com.example.shidiankeji.yuzhibo.view.SquareImageView;

import java.util.List;

public class All_OrderAdapter extends BaseRecycleViewAdapter<OrderBean.ObjectBean> {

    private ItemONClickLishen lishen;
    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }
    public interface ItemONClickLishen {
        void itemOnclick(String id,int status);
    }

    public All_OrderAdapter(Context context, List data) {
        super(context, R.layout.all_order_item, data);
    }

    @Override
    public void convert(ViewHolderHelper helper,final OrderBean.ObjectBean bean) {
        helper.setText(R.id.text_price,"\uffe5"+bean.getPayMoney());
        helper.setText(R.id.title,bean.getTitle());
        Glide.with(mContext).load(bean.getPicture()).into((SquareImageView)helper.getView(R.id.goods_image));
        // Status codes map to labels: 0 awaiting payment, 1 paid, 2 shipped, 3 received, 4
        // returned. Other codes set no text here.
        switch (bean.getStatus()){
            case 0:
                helper.setText(R.id.tv_statu,"待支付");
                break;
            case 1:
                helper.setText(R.id.tv_statu,"已付款");
                break;
            case 2:
                helper.setText(R.id.tv_statu,"已发货");
                break;
            case 3:
                helper.setText(R.id.tv_statu,"已收货");
                break;
            case 4:
                helper.setText(R.id.tv_statu,"退货");
                break;
        }
        helper.setOnClickListener(R.id.ll_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lishen!=null){
                    // The id is turned into a string by concatenating it with an empty string; the
                    // raw status is passed so the receiver can choose what to open.
                    lishen.itemOnclick(bean.getId()+"",bean.getStatus());
                }
            }
        });
    }
}
