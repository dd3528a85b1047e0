/*
 * Adapter that fills each item_images row with a banner image loaded by Glide from the banner's
 * image URL. It logs each URL before loading it.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.RecommentBannerBean;

import java.util.List;

public class BannerAdapter extends BaseRecycleViewAdapter<RecommentBannerBean.Banner> {

    public BannerAdapter(Context context, List data) {
        super(context, R.layout.item_images, data );
    }

    @Override
    public void convert(ViewHolderHelper helper, RecommentBannerBean.Banner data) {
        String image =  data.getImage();
        Log.i("ss",image);
        // Glide loads into the ImageView asynchronously, so a recycled row keeps its old picture
        // until the new one arrives.
        Glide.with(mContext).load(image).into((ImageView)helper.getView(R.id.item_image));
    }
}
