// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x): reads back what the app's
// PictureUtils asked Android's own picker or camera for.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    // The file the camera was asked to write (MediaStore.EXTRA_OUTPUT); its result carries no Uri.
    private static String sCameraOutput;

    /** Called by whoever starts the camera, with the file path it put into EXTRA_OUTPUT. */
    public static void setCameraOutput(String path) {
        sCameraOutput = path;
    }

    /**
     * The picker's Uris (ClipData for several, getData() for one); with neither, the picture the
     * camera wrote, if it wrote one. A file Uri gives its path, any other Uri its string.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(new LocalMedia(pathOf(clipData.getItemAt(i).getUri())));
            }
        } else if (data != null && data.getData() != null) {
            result.add(new LocalMedia(pathOf(data.getData())));
        } else if (sCameraOutput != null && new File(sCameraOutput).length() > 0) {
            result.add(new LocalMedia(sCameraOutput));
        }
        sCameraOutput = null;
        return result;
    }

    private static String pathOf(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
