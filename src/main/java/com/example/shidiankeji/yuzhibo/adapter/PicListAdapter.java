/*
 * Binds each RecommentBean picture into the image view of the item layout through Glide, and logs
 * the size of the adapter's list. A null item is skipped.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.RecommentBean;

import java.util.List;

public class PicListAdapter extends BaseRecycleViewAdapter<RecommentBean.Datas.LiveRoom.PicList> {
    public PicListAdapter(Context context, List mdata ) {
        super(context, R.layout.item,mdata);
    }

    @Override
    public void convert(ViewHolderHelper helper, RecommentBean.Datas.LiveRoom.PicList datas) {
        if (datas!=null){
            String picturePath = datas.getPicture_path();
            // Logs the size of the whole data list, not this item, on every bind.
            Log.i("s",mDatas.size()+"");
            ImageView image = (ImageView) helper.getView(R.id.image);
            // Glide loads picturePath into the image of the row.
            Glide.with(mContext).load(picturePath).into(image);
        }
    }
}
