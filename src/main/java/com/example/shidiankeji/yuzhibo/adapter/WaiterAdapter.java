/*
 * Shows one R.layout.waiter_item row per Bean in the given list. convert binds nothing, so every
 * row shows the layout exactly as inflated.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.List;

public class WaiterAdapter extends BaseRecycleViewAdapter<Bean> {


    public WaiterAdapter(Context context, List list) {
        super(context, R.layout.waiter_item, list);
    }

    @Override
    public void convert(ViewHolderHelper helper, Bean bean) {
    }

}
