/*
 * Downloads the file at the URL passed in the start intent, shows its progress in a custom
 * notification, and opens the package installer when the download completes. onStartCommand reads
 * the URL. download() prepares the target file and the notification, and startDownload hands the
 * work to DownloadUtil. DownloadUtil's callbacks only post messages to the handler, so every
 * RemoteViews update and notify call runs on the main thread. notificationProgress sets the
 * notification, its RemoteViews and the manager once per download; later steps change these shared
 * fields and post them again under the same id.
 */
package com.example.shidiankeji.yuzhibo.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.Constants;
import com.example.shidiankeji.yuzhibo.activity.live.util.ToastUtil;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.util.DownloadUtil;

import java.io.File;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAILED = 3;
    private String downloadUrl;
    private String fileName;
    private File downloaddir;
    private File downloadfile;
    /**
     * Every notify call uses this id, so each update replaces the one notification rather than
     * adding another.
     */
    private static int NOTIFICATION_ID = 1100;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS:
                    updateNotification(msg.arg1);
                    break;
                case MSG_FAILED:
                    downloadFailed();
                    break;
                case MSG_SUCCESS:
                    downloadSuccess((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed brings no intent, so there is no URL to download.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A start intent must carry a URL extra, because download() calls substring on it at once.
        downloadUrl = intent.getStringExtra("URL");
        download();
        // In the base class this return value asks the system to restart the service after a kill,
        // which is the case the null check above handles.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Only the message text changes; the progress bar keeps its last value and the notification
     * stays posted.
     */
    private void downloadFailed() {
        remoteViews.setTextViewText(R.id.tv_message, "下载失败");
        notificationManager.notify(NOTIFICATION_ID, notification);
        ToastUtil.toast("下载失败");
    }

    private void downloadSuccess(String path) {
        // The value returned by App.install is wrapped in a new Intent for a tap on the
        // notification, while installApk below also launches the installer straight away.
        Intent intent = new Intent(App.install(this, path));
        notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Assigning rather than OR-ing drops the ongoing flag, so the finished notification can be
        // swiped away and is removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        remoteViews.setTextViewText(R.id.tv_progress, "100%");
        remoteViews.setTextViewText(R.id.tv_message, "下载完成,点击安装");
        notificationManager.notify(NOTIFICATION_ID, notification);
        ToastUtil.toast("下载完成");
        installApk(new File(path));
    }

    //更新Notification
    private void updateNotification(int currentProgress) {
        // The bar's maximum is 95, set here and in notificationProgress, so a reported 95 is shown
        // as 100%; a reported 50 shows 50% with the bar at 50 of 95.
        if(currentProgress==95){
            remoteViews.setTextViewText(R.id.tv_progress, "100%");
        }else {
            remoteViews.setTextViewText(R.id.tv_progress, currentProgress + "%");
        }
        remoteViews.setProgressBar(R.id.pb_progress, 95, currentProgress, false);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    @SuppressLint("CheckResult")
    private void download() {
        // Takes the text after the last slash, so a URL ending in /apk/app.apk gives app.apk; with
        // no slash, lastIndexOf returns -1 and the whole URL becomes the name.
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        downloaddir = new File(Constants.APP_DOWNLOAD);
        // The path joins the directory constant and the name by plain concatenation, with no
        // separator added between them.
        downloadfile = new File(Constants.APP_DOWNLOAD + fileName);
        if (!downloaddir.exists()) {
            downloaddir.mkdirs();
        }
        // A leftover file from an earlier run is removed, so the new download starts with no
        // target file.
        if (downloadfile.exists()) {
            downloadfile.delete();
        }
        // Must run before startDownload, because the handler's update methods read remoteViews,
        // notification and notificationManager, and only this call sets them.
        notificationProgress(this);
        startDownload();
    }


    //开始下载
    private void startDownload() {
        ToastUtil.toast("开始下载");
        // The service itself is passed as the tag, the same object onDestroy hands to cancelTag.
        DownloadUtil.get().download(this, downloadUrl, Constants.APP_DOWNLOAD, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Each callback only posts a message, so it can be called from any thread.
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = MSG_SUCCESS;
                    message.obj = file.getPath();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onDownloading(int progress) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = MSG_PROGRESS;
                    message.arg1 = progress;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = MSG_FAILED;
                    message.obj = e.getMessage();
                    handler.sendMessage(message);
                }
            }
        });
    }

    //初始化进度通知
    private void notificationProgress(Context context) {
        Notification.Builder builder;
        NotificationCompat.Builder compatBuilder;
        compatBuilder = new NotificationCompat.Builder(context);
        compatBuilder.setOngoing(true);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_download_notifaction);
        remoteViews.setProgressBar(R.id.pb_progress, 95, 0, false);
        remoteViews.setTextViewText(R.id.tv_message, "下载中...");
        remoteViews.setImageViewResource(R.id.iv, R.mipmap.app_logo);
        compatBuilder.setContent(remoteViews);
        compatBuilder.setTicker("开始下载...");
        notification = compatBuilder.build();
        // Both branches below build a fresh Notification over the same RemoteViews and replace the
        // one built above.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O a notification must name an existing channel or it is not shown, so the
        // channel is created first; creating it again on a later download does not reset the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "update_download";
            NotificationChannel mChannel = new NotificationChannel(channelId, "update_download_name",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(this);
            notification = builder.setChannelId(channelId).
                    setOnlyAlertOnce(true).
                    setWhen(System.currentTimeMillis()).
                    setCustomContentView(remoteViews).
                    setSound(null, null).
                    setSmallIcon(android.R.drawable.stat_sys_download_done).
                    build();
        } else {
            // On older versions the channel id is ignored, and the custom layout is set with
            // setContent instead of setCustomContentView.
            notification = new NotificationCompat.Builder(this).
                    setContent(remoteViews).
                    setSmallIcon(android.R.drawable.stat_sys_download_done).
                    setOngoing(true).
                    setSound(null).
                    setWhen(System.currentTimeMillis()).
                    setOnlyAlertOnce(true).
                    setChannelId("update_download"). // Channel ID
                    build();
        }
        notificationManager.notify(NOTIFICATION_ID, notification);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(null);
        }
        // Asks DownloadUtil to cancel work under the tag that startDownload passed.
        DownloadUtil.get().cancelTag(this);
    }

    protected void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A Service has no activity task of its own, so starting an activity from it needs
        // NEW_TASK; setFlags comes first because it replaces all flags, and the read grant is then
        // added on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N, handing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used there instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri fileUri = FileProvider.getUriForFile(this, "com.example.shidiankeji.yuzhibo.fileprovider", apkFile);
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        Log.i("dsa", "SA");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }
}
