/*
 * Shows each picture of a goods detail in the goods_details_item layout. The base adapter calls
 * convert for each PicListBean, which logs the path and loads it into goods_image_rc with Picasso,
 * using the context from App.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.GoodsDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsDetailsAdapre extends BaseRecycleViewAdapter<GoodsDetailsBean.ObjectBean.PicListBean> {

    public GoodsDetailsAdapre(Context context, List<GoodsDetailsBean.ObjectBean.PicListBean> mList) {
        super(context, R.layout.goods_details_item, mList);
    }

    @Override
    public void convert(ViewHolderHelper helper, GoodsDetailsBean.ObjectBean.PicListBean bean) {
        String picturePath = bean.getPath();
        Log.i("ss", picturePath);
        // Picasso's into cancels any earlier request on the same ImageView, so a recycled row ends
        // up showing this row's picture rather than the previous one.
        Picasso.with(App.getContext()).load(picturePath).into((ImageView) helper.getView(R.id.goods_image_rc));

    }
}
