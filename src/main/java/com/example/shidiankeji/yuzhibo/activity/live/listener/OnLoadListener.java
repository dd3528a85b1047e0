/*
 * Single callback that OnLoadMoreScrollListener invokes when the list's end is visible.
 */
package com.example.shidiankeji.yuzhibo.activity.live.listener;

/**
 * 回调接口
 */

public interface OnLoadListener {
    void onLoadMore();
}
