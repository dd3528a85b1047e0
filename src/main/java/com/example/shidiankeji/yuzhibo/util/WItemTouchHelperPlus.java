package com.example.shidiankeji.yuzhibo.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * ItemTouchHelper for slide-to-uncover rows (see PlusItemSlideCallback). A row that leaves the
 * list is closed, so its recycled holder does not come back open on another item.
 */
public class WItemTouchHelperPlus extends ItemTouchHelper {

    private final PlusItemSlideCallback callback;
    private RecyclerView recyclerView;

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        super.onChildViewDetachedFromWindow(view);
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        if (holder != null) {
            callback.close(holder);
        }
    }
}
