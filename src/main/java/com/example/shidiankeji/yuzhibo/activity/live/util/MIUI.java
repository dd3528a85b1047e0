package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Xiaomi's MIUI, which guards floating windows with its own permission screen.
 */
public class MIUI {

    /**
     * True on MIUI, which sets the system property ro.miui.ui.version.name.
     */
    public static boolean rom() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return version != null && !version.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens MIUI's permission editor for this app, or the app's settings page where MIUI has no
     * such screen.
     */
    public static void req(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
