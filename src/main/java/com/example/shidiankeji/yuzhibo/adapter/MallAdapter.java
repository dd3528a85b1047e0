/*
 * Binds one mall product row: picture, title, struck-through original price and unit price. Two
 * listeners split the taps. A tap on the title sends the product id to the ItemONClickLishen set
 * by setLishen. A tap on the picture sends the id and the picture path to the ItemONClickLishen1
 * set by setLishen1. Each tap is dropped while its listener is null.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.MallBean;

import java.util.List;

public class MallAdapter extends BaseRecycleViewAdapter<MallBean.ObjectBean> {
    private ItemONClickLishen lishen;

    private ItemONClickLishen1 lishen1;

    public void setLishen1(ItemONClickLishen1 lishen1) {
        this.lishen1 = lishen1;
    }

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public MallAdapter(Context context, List data) {
        super(context, R.layout.mll_home_item, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, final MallBean.ObjectBean bean) {

        TextView beforePrice = (TextView) helper.getView(R.id.before_price);
        // setFlags replaces the paint's flags with strike-through alone, so the original price is
        // drawn crossed out.
        beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        helper.setOnClickListener(R.id.goods_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lishen != null) {
                    lishen.itemOnclick(bean.getId());
                }
            }
        });

        helper.setOnClickListener(R.id.image_title , new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lishen1 != null) {
                    // The same path Glide loads below is passed on, so the receiver gets the
                    // picture that was shown.
                    lishen1.itemOnclick(bean.getId(),bean.getPicturePath());
                }
            }
        });

        ImageView image = (ImageView) helper.getView(R.id.image_title);

        Glide.with(mContext).load(bean.getPicturePath()).into(image);
        helper.setText(R.id.goods_title, bean.getTitle());
        // Prefixes the label; for example, an original price of 99 gives "原价:￥99".
        helper.setText(R.id.before_price, "原价:￥" + bean.getOriginalPrice());
        helper.setText(R.id.price, "￥"+bean.getUnitPrice());
    }

    public interface ItemONClickLishen {
        public void itemOnclick(int id);
    }

    /**
     * Variant of ItemONClickLishen that also carries the product's picture path.
     */
    public interface ItemONClickLishen1 {
        public void itemOnclick(int id,String pathPicture);
    }
}
