/*
 * Shows each banner entry as an image row, loading the entry's URL into the row's image view
 * through GlideUtil and binding nothing else.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Info;

public class HotBannerAdapter extends BaseRecycleViewAdapter<Info>{
    public HotBannerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, Info info) {
       // info must be non-null, because its URL is read without a check.
       GlideUtil.load(mContext,info.getUrl(),(ImageView)viewHolderHelper.getView(R.id.iv_item_hot_banner));
    }
}
