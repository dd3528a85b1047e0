package com.example.shidiankeji.yuzhibo.baseAdapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click and long-click of a BaseRecycleViewAdapter; data is the row's item.
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object data, int position);
}
