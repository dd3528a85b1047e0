/*
 * Shows a short toast with the given text, using the application context returned by
 * App.getContext().
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.widget.Toast;

import com.example.shidiankeji.yuzhibo.base.App;

public class ToastUtil {
    public static void toast(String msg) {
        Toast.makeText(App.getContext(),msg, Toast.LENGTH_SHORT).show();
    }
}
