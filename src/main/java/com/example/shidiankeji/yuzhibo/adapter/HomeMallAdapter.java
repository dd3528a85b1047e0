/*
 * Ties a list of MallBean to the mll_home_item layout through the base adapter; convert sets no
 * views, so each row shows the layout exactly as inflated.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.MallBean;

import java.util.List;

public class HomeMallAdapter extends BaseRecycleViewAdapter<MallBean> {
    public HomeMallAdapter(Context context, List<MallBean> mList) {
        super(context, R.layout.mll_home_item, mList);
    }

    @Override
    public void convert(ViewHolderHelper helper, MallBean bean) {

    }
}
