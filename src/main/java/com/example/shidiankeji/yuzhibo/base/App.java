package com.example.shidiankeji.yuzhibo.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;

import org.xutils.x;

import java.io.File;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // xUtils is the app's HTTP client.
        x.Ext.init(this);
        // IM: SDK first, then the forced-offline listener and the global message listener.
        IMUtil.init(this);
        IMUtil.setUserListener();
        IMUtil.addMessageListener();
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Builds the intent that opens the system installer for the APK at path.
     */
    public static Intent install(Context context, String path) {
        File apkFile = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.example.shidiankeji.yuzhibo.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        return intent;
    }
}
