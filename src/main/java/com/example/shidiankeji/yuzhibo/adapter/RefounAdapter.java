/*
 * Shows refund reasons as a list of RefondBean rows, binding each reason's text into
 * R.layout.item_refound through the base adapter's convert step. A tap on the text reports that
 * row's reason and id to the listener set with setLishen; with no listener set, taps are ignored.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.RefondBean;

import java.util.List;

public class RefounAdapter extends BaseRecycleViewAdapter<RefondBean> {
    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public interface ItemONClickLishen {
        void itemOnclick(String reason,int id);
    }

    public RefounAdapter(Context context, List list) {
        super(context, R.layout.item_refound, list);
    }

    @Override
    public void convert(ViewHolderHelper helper, RefondBean bean) {
        helper.setText(R.id.city_name, bean.getReason());
        helper.setOnClickListener(R.id.city_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lishen != null) {
                    // The values come from the bean captured when this row was bound, so a
                    // recycled row reports the bean it was last bound to.
                    lishen.itemOnclick(bean.getReason(),bean.getId());
                }

            }
        });
    }
}
