/*
 * Lists knowledge-base entries in the konwledge_item layout, filling creation time, title and
 * brief, and loading the picture with Glide. A tap on the picture sends the entry's id, turned
 * into a string, to the ItemONClickLishen given to setLishen; if none is set, the tap is ignored.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.KnowLedageBean;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.List;

/**
 * 知识库界面
 */
public class KonwledgeAdapter extends BaseRecycleViewAdapter<KnowLedageBean.ObjectBean> {
    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public KonwledgeAdapter(Context context, List<KnowLedageBean.ObjectBean> mList) {
        super(context, R.layout.konwledge_item, mList);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final KnowLedageBean.ObjectBean bean) {

        helper.setText(R.id.tvtime, bean.getCreateTime());
        helper.setText(R.id.title, bean.getTitle());
        helper.setText(R.id.desc, bean.getBrief());
        Glide.with(mContext).load(bean.getPicturePath()).into((ImageView) helper.getView(R.id.konwage_image));
        // Only the image is clickable. Its listener is replaced on every bind and reads lishen at
        // tap time, so the listener may be set after rows are bound.
        helper.setOnClickListener(R.id.konwage_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lishen != null) {
                    lishen.itemOnclick("" + bean.getId());
                }
            }
        });
    }

    public interface ItemONClickLishen {
        /**
         * 点击条目
         */
        void itemOnclick(String key);
    }
}
