/*
 * Draws one grid cell of a live room's pictures. Glide loads the picture only when its type is
 * "1". For any other type, and for a null item, the image view is not touched.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveBean;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.List;

public class PlayPiclistAdapter extends BaseRecycleViewAdapter<LiveBean.ObjectBean.PicListBean> {
    public PlayPiclistAdapter(Context context, List mdata) {
        super(context, R.layout.item, mdata);
    }

    @Override
    public void convert(ViewHolderHelper helper, LiveBean.ObjectBean.PicListBean datas) {
        if (datas != null) {
            String picturePath = datas.getPicture_path();
            // getType() must not be null, or equals throws NullPointerException.
            if (datas.getType().equals("1")) {
                ImageView image = (ImageView) helper.getView(R.id.image);
                Glide.with(mContext).load(picturePath).into(image);
            }
        }

    }
}
