package com.example.shidiankeji.yuzhibo.util;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipe handling for rows that implement SlideSwapAction: a left swipe slides the row's front
 * view over at most getActionWidth() and lets go either open (past half the width) or closed.
 * An open row stays open until it is swiped back, another row is opened or it leaves the screen.
 * Rows are never swiped away.
 */
public class PlusItemSlideCallback extends ItemTouchHelper.Callback {

    private RecyclerView.ViewHolder openHolder;
    private float startX;
    private float lastX;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SlideSwapAction) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Never reached: threshold and escape velocity are out of reach.
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder instanceof SlideSwapAction) {
            if (openHolder != null && openHolder != viewHolder) {
                close(openHolder);
            }
            startX = front(viewHolder).getTranslationX();
            lastX = startX;
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || !(viewHolder instanceof SlideSwapAction)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        float width = ((SlideSwapAction) viewHolder).getActionWidth();
        View front = front(viewHolder);
        if (isCurrentlyActive) {
            lastX = Math.max(-width, Math.min(0, startX + dX));
            front.setTranslationX(lastX);
        } else {
            // Released: settle where the finger left it.
            boolean open = lastX < -width / 2;
            front.setTranslationX(open ? -width : 0);
            if (open) {
                openHolder = viewHolder;
            } else if (openHolder == viewHolder) {
                openHolder = null;
            }
        }
    }

    /**
     * Slides the row's front view back.
     */
    void close(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SlideSwapAction) {
            front(viewHolder).setTranslationX(0);
        }
        if (openHolder == viewHolder) {
            openHolder = null;
        }
    }

    private static View front(RecyclerView.ViewHolder viewHolder) {
        return ((SlideSwapAction) viewHolder).ItemView();
    }
}
