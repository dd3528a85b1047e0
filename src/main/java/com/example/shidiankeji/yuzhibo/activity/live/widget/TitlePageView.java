/*
 * Draws a panel with the bg_title_page background and forces its measured height to a 16:9 ratio
 * of the width it is given.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.shidiankeji.yuzhibo.R;

/*****************************************************************************************
 * <p>
 * 直播间首页标题页
 */
public class TitlePageView extends RelativeLayout {

    private ImageView image;

    private int cameraW, cameraH;

    public TitlePageView(Context context) {
        this(context,null);
    }

    public TitlePageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_title_page));
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the children are measured; the next call then overrides only this
        // view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Division happens before multiplying. Width 1080 gives 1080/16 = 67, then 67 × 9 = 603,
        // not 607.5.
        setMeasuredDimension(w,w / 16 * 9);
    }
}
