/*
 * Detects Flyme by a case-insensitive search of Build.DISPLAY; a null value gives false.
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.os.Build;

/**
 * Meizu's Flyme system.
 */
public class MEIZU {

    public static boolean isMeizuFlymeOS() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
