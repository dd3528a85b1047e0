/*
 * Adapter that inflates commentsimage_item for each Bean and binds no data.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.List;

public class CommentsImageAdapter extends BaseRecycleViewAdapter<Bean> {


    public CommentsImageAdapter(Context context, List data) {
        super(context,R.layout.commentsimage_item, data);

    }
    /**
     * Left empty, so each cell shows its layout exactly as inflated.
     */
    @Override
    public void convert(ViewHolderHelper helper, Bean bean) {

    }

}
