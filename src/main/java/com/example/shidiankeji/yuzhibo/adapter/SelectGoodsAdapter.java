/*
 * Lists selectable goods. Each R.layout.selete_goods_item row gets its title, an image that Glide
 * loads from the picture path, the original price and the unit price. A tap on the R.id.shop view
 * passes the goods id to the listener registered through setLishen; taps made before a listener is
 * set do nothing.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.VipGoodsBean;

import java.util.List;

public class SelectGoodsAdapter extends BaseRecycleViewAdapter<VipGoodsBean.ObjectBean> {

    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public interface ItemONClickLishen {
        void itemOnclick(int id);
    }

    public SelectGoodsAdapter(Context context, List list) {
        super(context, R.layout.selete_goods_item, list);
    }

    @Override
    public void convert(ViewHolderHelper helper, VipGoodsBean.ObjectBean bean) {
        helper.setText(R.id.goods_title, bean.getTitle());
        Glide.with(mContext).load(bean.getPicturePath()).into((ImageView) helper.getView(R.id.goods_image));
        // Both prices follow a currency sign, and the original price also carries the "原价:" label.
        // The values are concatenated exactly as the getters return them, with no number
        // formatting.
        helper.setText(R.id.unprice, "原价:\uffe5" + bean.getOriginalPrice());
        helper.setText(R.id.onprice, "\uffe5" + bean.getUnitPrice());
        helper.setOnClickListener(R.id.shop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lishen != null) {
                    lishen.itemOnclick(bean.getId());
                }
            }
        });
    }
}
