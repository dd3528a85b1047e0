package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion, rounded to the nearest pixel.
 */
public class Dimens {

    public static int dp2px(Context context, float dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    /**
     * Uses the screen density of the system resources, for callers without a context.
     */
    public static int dp2px(float dp) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    private static int toPx(float density, float dp) {
        return (int) (dp * density + 0.5f);
    }
}
