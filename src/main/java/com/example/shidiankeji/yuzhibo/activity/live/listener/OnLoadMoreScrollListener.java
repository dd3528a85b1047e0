/*
 * Calls onLoadMore when scrolling of a RecyclerView stops with its last item visible. It finds the
 * last visible position through whichever of the three supported layout managers the list uses.
 * Subclasses supply onLoadMore. The check repeats each time scrolling settles at the end, so it
 * can fire more than once for the same last item.
 */
package com.example.shidiankeji.yuzhibo.activity.live.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 上拉加载更多监听
 */

public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener implements OnLoadListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked only when scrolling settles, not during drags or flings.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //获取当前可见item的最大索引
            int lastVisibleItemPosition = -1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // A staggered grid reports one last position per span; the highest of them is the
                // last visible item overall.
                int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
                lastVisibleItemPosition = findMax(positions);
            }
            // E.g. with 20 items, position 19 triggers loading. On an empty list both sides are -1
            // (no visible position, zero items minus one), so that triggers too; an unsupported
            // manager keeps -1 and triggers only then.
            if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                onLoadMore();
            }

        }
    }

    /**
     * 让外部决定如何上拉加载更多
     */
    @Override
    public abstract void onLoadMore();

    /**
     * 找到数组中的最大值
     *
     * @param lastPositions
     * @return
     */
    private int findMax(int[] lastPositions) {
        // E.g. positions {17, 19} give 19.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

}
