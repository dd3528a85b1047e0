/*
 * Adapter over Bean.DataBean rows using the item layout; convert sets nothing, so each row shows
 * the layout as inflated.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.List;

public class LiveImageAdapter extends BaseRecycleViewAdapter<Bean.DataBean> {


    public LiveImageAdapter(Context context, List mdata) {
        super(context, R.layout.item, mdata);
    }

    @Override
    public void convert(ViewHolderHelper helper, Bean.DataBean datas) {

    }
}
