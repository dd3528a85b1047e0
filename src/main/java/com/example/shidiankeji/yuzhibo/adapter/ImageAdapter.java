/*
 * Shows each string in the list as an image in the recomemnt_image layout, logging it and loading
 * it with Glide into iv_image.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.List;

/**
 * 推荐的多图适配器
 */
public class ImageAdapter extends BaseRecycleViewAdapter<String> {
    public ImageAdapter(Context context, int index, List<String> mList) {
        super(context, R.layout.recomemnt_image, mList);
    }

    @Override
    public void convert(ViewHolderHelper helper, String path) {
        Log.i("ss", path);
        // Glide's into replaces any earlier request on the same ImageView, so a recycled row shows
        // this row's picture rather than the previous one.
        Glide.with(mContext).load(path).into((ImageView) helper.getView(R.id.iv_image));
    }

}
