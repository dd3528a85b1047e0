/*
 * Inflates the title-bar layout into this RelativeLayout and shows a title taken from the title
 * attribute or from setTitle. Clicks on the left view are forwarded to an optional listener.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Description: 页面标题栏，左边返回、中间标题。标题可在布局里用 app:title 设置
 */
public class Toolbar extends RelativeLayout {

    private TextView titleView;
    private OnLeftClickListener onLeftClickListener;

    /**
     * Both shorter constructors delegate to the three-argument one, where all the setup happens.
     */
    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_title_toolbar, this, true);
        titleView = findViewById(R.id.tv_title_toolbar_title);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleToolbar);
        // With no title attribute, getString returns null and the title starts empty. The
        // TypedArray is recycled right after this single read.
        titleView.setText(typedArray.getString(R.styleable.TitleToolbar_title));
        typedArray.recycle();
        findViewById(R.id.tv_title_toolbar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or replaced after
                // construction; with none set, the click does nothing.
                if (onLeftClickListener != null) {
                    onLeftClickListener.onClick(v);
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public interface OnLeftClickListener {
        void onClick(View view);
    }
}
