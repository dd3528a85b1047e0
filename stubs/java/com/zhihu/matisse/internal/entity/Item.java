// Stand-in for com.zhihu.matisse.internal.entity.Item (Matisse 0.5.x): one picked file as a Filter
// sees it.
package com.zhihu.matisse.internal.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;

public class Item {
    public final Uri uri;
    public final String mimeType;
    // Bytes.
    public final long size;

    private Item(Uri uri, String mimeType, long size) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
    }

    /** Type from the content provider, or from the name's extension; size from the provider or the file. */
    public static Item valueOf(Context context, Uri uri) {
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }
        long size = 0;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            size = new File(uri.getPath()).length();
        } else {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    size = cursor.getLong(0);
                }
                cursor.close();
            }
        }
        return new Item(uri, mimeType, size);
    }

    public Uri getContentUri() {
        return uri;
    }
}
