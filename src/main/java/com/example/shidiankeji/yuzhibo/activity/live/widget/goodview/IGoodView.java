/*
 * Constant defaults for a floating text animation: black 16-size text rising 60 over 800 ms while
 * fading fully out.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget.goodview;

import android.graphics.Color;

public interface IGoodView {

    String TEXT = "";
    int TEXT_SIZE = 16;
    int TEXT_COLOR = Color.BLACK;
    // 属性动画时间
    int DURATION = 800;
    // y轴偏移距离
    int DISTANCE = 60;
    int FROM_Y_DELTA = 0;
    int TO_Y_DELTA = DISTANCE;
    // 透明度变化
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;

}
