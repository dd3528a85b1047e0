/*
 * Shows PartnerGoods.ObjectBean goods in child_goods_item rows with name and picture, logging the
 * picture path. A tap on the ll_fenlei area sends the item's id to the listener registered through
 * setLishen.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.PartnerGoods;

import java.util.List;

public class ChildGoodsAdapter extends BaseRecycleViewAdapter<PartnerGoods.ObjectBean> {

    private ItemONClickLishen lishen;
    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }
    public interface ItemONClickLishen {
        void itemOnclick(int id);
    }

    /**
     * Always inflates child_goods_item, whatever layout id the caller passes.
     */
    public ChildGoodsAdapter(Context context, int layoutId, List<PartnerGoods.ObjectBean> data) {
        super(context, R.layout.child_goods_item, data );
    }

    @Override
    public void convert(ViewHolderHelper helper,final PartnerGoods.ObjectBean objectBean) {
        helper.setText(R.id.child_name,objectBean.getName());
        Glide.with(mContext).load(objectBean.getPicturePath()).into((ImageView)helper.getView(R.id.child_gooos_image));
       Log.i("s",objectBean.getPicturePath());
        // objectBean is final so the click callback can capture it. When no listener is set, the
        // tap is ignored.
        helper.setOnClickListener(R.id.ll_fenlei, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lishen!=null){
                    lishen.itemOnclick(objectBean.getId());
                }
            }
        });
    }
}
