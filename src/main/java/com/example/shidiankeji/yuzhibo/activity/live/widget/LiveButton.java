/*
 * Checkable compound button for live screens that only passes the three standard view constructors
 * to CompoundButton and adds no behaviour of its own.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 直播Button
 */
public class LiveButton extends CompoundButton {
    public LiveButton(Context context) {
        super(context);
    }

    public LiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
