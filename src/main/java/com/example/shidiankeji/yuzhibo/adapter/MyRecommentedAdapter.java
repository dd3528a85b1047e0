/*
 * Binds one entry of MyCommetedBean: nickname, creation time and avatar. A null entry is skipped,
 * so its row keeps whatever it showed before.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.MyCommetedBean;

import java.util.List;

public class MyRecommentedAdapter extends BaseRecycleViewAdapter<MyCommetedBean.ObjectBean> {
    public MyRecommentedAdapter(Context context, List mdata) {
        super(context, R.layout.my_item_recomment, mdata);
    }

    @Override
    public void convert(ViewHolderHelper helper, MyCommetedBean.ObjectBean datas) {
        // When the item is null, nothing is set at all, including the avatar.
        if (datas != null) {
            String avatar = datas.getAvatar();
            helper.setText(R.id.nickname, datas.getNickname());
            helper.setText(R.id.time, datas.getCreateTime());
            ImageView avtar = (ImageView) helper.getView(R.id.avtar);
            Glide.with(mContext).load(avatar).into(avtar);

        }
    }
}
