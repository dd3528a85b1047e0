package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.os.Environment;

import com.example.shidiankeji.yuzhibo.base.App;

public class Constants {

    /**
     * Folder the update APK is downloaded into (app-specific storage, no permission needed).
     */
    public static final String APP_DOWNLOAD =
            App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/";

    /**
     * Live picture quality: high or standard definition.
     */
    public enum HD {
        HD, SD
    }
}
