package com.example.shidiankeji.yuzhibo.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the whole space its parent gives it instead of keeping the video's
 * aspect ratio.
 */
public class FullView extends VideoView {

    public FullView(Context context) {
        super(context);
    }

    public FullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
