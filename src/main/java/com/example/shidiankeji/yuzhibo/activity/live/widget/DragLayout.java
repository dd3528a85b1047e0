/*
 * Relative layout that sends its whole touch stream through a ViewDragHelper.
 * onInterceptTouchEvent lets the helper decide whether to take over a gesture, and onTouchEvent
 * feeds every event to it. The callback's tryCaptureView returns false for every child, so the
 * helper captures no view and nothing is moved. Its clamp methods would pass the requested
 * position through unchanged.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragLayout extends RelativeLayout {

    /**
     * Sensitivity 1.0 keeps the helper's normal touch slop.
     */
    private ViewDragHelper viewDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    public DragLayout(Context context) {
        this(context,null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of each gesture, including gestures
        // that start on empty space.
        return true;
    }

    class DragCallback extends ViewDragHelper.Callback{

        @Override
        public boolean tryCaptureView(@NonNull View view, int i) {
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }
    }
}
