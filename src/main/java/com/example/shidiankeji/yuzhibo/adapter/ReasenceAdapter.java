/*
 * Lists reasons as text rows. Tapping a reason's text passes that same reason string to the
 * listener set with setLishen, and nothing happens while no listener is set.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.ReasoneBean;

import java.util.List;

public class ReasenceAdapter extends BaseRecycleViewAdapter<ReasoneBean.ObjectBean> {
    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public ReasenceAdapter(Context context, List data) {
        super(context, R.layout.resaone_item, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, final ReasoneBean.ObjectBean bean) {
        // The resonce view both shows the reason and takes the tap, so the text passed on is
        // exactly the text shown.
        helper.setText(R.id.resonce, bean.getReason());
        helper.setOnClickListener(R.id.resonce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lishen != null) {

                    lishen.itemOnclick(bean.getReason());
                }
            }
        });
    }


    /**
     * Receives the reason text of the tapped row.
     */
    public interface ItemONClickLishen {
        public void itemOnclick(String reason);
    }
}
