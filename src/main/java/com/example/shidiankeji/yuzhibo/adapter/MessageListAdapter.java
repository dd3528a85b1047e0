/*
 * Binds one message-list row: title, creation time and picture. A tap on ll_message hands the
 * message id, turned into a String, to the listener set with setLishen. While no listener is set,
 * taps do nothing.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.MessageBean;

import java.util.List;

public class MessageListAdapter extends BaseRecycleViewAdapter<MessageBean.ObjectBean> {
    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public MessageListAdapter(Context context , List datas) {
        super(context, R.layout.message_list_item ,datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, final MessageBean.ObjectBean bean) {
        helper.setText(R.id.title ,bean.getTitle());
        helper.setText(R.id.time , bean.getCreateTime());
        ImageView image = (ImageView) helper.getView(R.id.image);
        // Glide loads the picture path into the image view of the row.
        Glide.with(mContext).load(bean.getPicturePath()).into(image);
        helper.setOnClickListener(R.id.ll_message, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (lishen != null) {
                    // The int id becomes a String by concatenation; for example, 42 gives "42".
                    lishen.itemOnclick(bean.getId() + "");
                }
            }
        });
    }
    /**
     * Receives the message id in text form.
     */
    public interface ItemONClickLishen {
        public void itemOnclick(String id);
    }
}
