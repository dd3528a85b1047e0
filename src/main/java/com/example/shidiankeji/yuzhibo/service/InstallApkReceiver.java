/*
 * Receives a broadcast carrying an "apk_path" extra and passes that path, together with the
 * receiving context, to App.install.
 */
package com.example.shidiankeji.yuzhibo.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.shidiankeji.yuzhibo.base.App;

public class InstallApkReceiver extends BroadcastReceiver {
    private static final String TAG ="InstallApkReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: ");
        App.install(context, intent.getStringExtra("apk_path"));
    }
}
