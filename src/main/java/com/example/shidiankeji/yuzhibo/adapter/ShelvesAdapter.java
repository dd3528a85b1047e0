/*
 * Binds shelf rows of R.layout.shelves_item without showing any bean data; only the
 * R.id.down_goods view is wired. A tap hands that TextView itself to the listener from setLishen,
 * so the listener can change the view directly. The listener must be set before any row is tapped.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.List;

public class ShelvesAdapter extends BaseRecycleViewAdapter<Bean> {
    private ItemONClickLishen lishen;
    private TextView tv;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public interface ItemONClickLishen {
        void itemOnclick(TextView textView);
    }

    public ShelvesAdapter(Context context, List list) {
        super(context, R.layout.shelves_item, list);

    }

    @Override
    public void convert(final ViewHolderHelper helper, Bean bean) {
        helper.setOnClickListener(R.id.down_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is fetched from the holder at click time, so the listener gets the
                // row's current down_goods view.
                lishen.itemOnclick((TextView) helper.getView(R.id.down_goods));
            }
        });
    }
}
