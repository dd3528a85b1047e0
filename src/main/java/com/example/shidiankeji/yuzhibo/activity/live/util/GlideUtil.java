package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.shidiankeji.yuzhibo.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading through Glide, plus the image cache and album helpers.
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Avatars are cropped round and shown without a fade (CircleImageView cannot draw one).
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().dontAnimate())
                .into(imageView);
    }

    /**
     * Empties Glide's memory cache now and its disk cache on a worker thread (Glide refuses to
     * clear the disk on the main thread).
     */
    public static void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }

    /**
     * Last path segment of the url without its query, e.g. ".../qr/123.png?t=1" gives "123.png".
     * A name without extension gets ".jpg".
     */
    public static String getFileNameByUrl(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (!name.contains(".")) {
            name = name + ".jpg";
        }
        return name;
    }

    /**
     * Writes the bitmap into the public Pictures folder and has the media scanner add it to the
     * album.
     */
    public static void saveToAlbum(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            ToastUtil.toast("保存失败");
            return;
        }
        App.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.toast("已保存到相册");
    }
}
