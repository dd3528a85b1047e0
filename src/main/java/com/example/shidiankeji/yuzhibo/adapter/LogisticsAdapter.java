/*
 * Adapter over Bean rows using logistics_item; both convert overloads, with and without a
 * position, are empty, so rows show the layout exactly as inflated.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.List;

public class LogisticsAdapter extends BaseRecycleViewAdapter<Bean> {
    Bean bean1;
    public LogisticsAdapter(Context context, List data) {
        super(context, R.layout.logistics_item, data);
    }

    @Override
    public void convert(ViewHolderHelper helper, Bean bean) {

    }

    @Override
    public void convert(ViewHolderHelper helper, Bean bean, int position) {

    }
}
