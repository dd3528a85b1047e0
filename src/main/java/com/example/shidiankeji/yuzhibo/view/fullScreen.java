package com.example.shidiankeji.yuzhibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the space its parent gives it instead of keeping the video's aspect
 * ratio, so the banner viewer's video page covers the whole screen.
 */
public class fullScreen extends VideoView {

    public fullScreen(Context context) {
        super(context);
    }

    public fullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public fullScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
