/*
 * Reads a color attribute from the context's current theme, falling back to a caller-supplied
 * default (0 in the short overload).
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;

/**
 * 获取主题颜色。
 */
public class ThemeResolver
{
    @SuppressWarnings("unused")
    public static int getColor(Context context, @AttrRes int attrId)
    {
        return getColor(context, attrId, 0);
    }

    public static int getColor(Context context, @AttrRes int attrId, int defaultValue)
    {
        // A one-element attribute array means the wanted value is at index 0; recycle runs in
        // finally so the TypedArray is released even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attrId});
        try {
            return a.getColor(0, defaultValue);
        }
        finally {
            a.recycle();
        }
    }
}
