package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.PictureSelector;

import java.io.File;

/**
 * Picks pictures for the chat screens through the system picker and camera. The result is
 * read back with PictureSelector.obtainMultipleResult(data).
 */
public class PictureUtils {

    private static final String AUTHORITY = "com.example.shidiankeji.yuzhibo.fileprovider";

    /**
     * Opens the system picker for one or more images.
     */
    public static void openAlbumMore(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the camera, which writes the photo to a new file in the app's Pictures folder.
     */
    public static void openCamera(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera's result carries no path, so the selector is told where the photo goes.
        PictureSelector.setCameraOutput(file.getAbsolutePath());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Deletes the files in the app's external cache folder.
     */
    public static void clearCache(Context context) {
        deleteFiles(context.getExternalCacheDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
