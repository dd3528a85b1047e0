// Stand-in for com.zhihu.matisse.SelectionCreator (Matisse 0.5.x): the settings of one pick, handed
// to Android's picker (ACTION_GET_CONTENT); the count limit and filters are applied when the result
// is read (Matisse.obtainResult), since that picker knows neither.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    // The pick whose result is awaited.
    private static SelectionCreator sPending;

    private final WeakReference<Activity> mActivity;
    private final Set<MimeType> mMimeTypes;
    private final List<Filter> mFilters = new ArrayList<>();
    private int mMaxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = new WeakReference<>(activity);
        mMimeTypes = mimeTypes;
    }

    // countable, gridExpectedSize, restrictOrientation, thumbnailScale and imageEngine set up the
    // library's own grid screen; Android's picker draws its own.

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    /** Opens Android's picker; its answer comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        String[] mimeTypes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimeTypes[i++] = type.toString();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        if (mMaxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        sPending = this;
        mActivity.get().startActivityForResult(intent, requestCode);
    }

    /** Keeps the first maxSelectable Uris the pending pick's filters let pass, telling the user why others went. */
    static List<Uri> accept(List<Uri> uris) {
        SelectionCreator pick = sPending;
        sPending = null;
        Activity activity = pick == null ? null : pick.mActivity.get();
        if (activity == null) {
            return uris;
        }
        List<Uri> accepted = new ArrayList<>();
        for (Uri uri : uris) {
            if (accepted.size() == pick.mMaxSelectable) {
                break;
            }
            IncapableCause cause = null;
            Item item = Item.valueOf(activity, uri);
            for (Filter filter : pick.mFilters) {
                cause = filter.filter(activity, item);
                if (cause != null) {
                    break;
                }
            }
            if (cause == null) {
                accepted.add(uri);
            } else if (cause.form == IncapableCause.DIALOG) {
                new AlertDialog.Builder(activity).setMessage(cause.message)
                        .setPositiveButton("确定", null).show();
            } else if (cause.form == IncapableCause.TOAST) {
                Toast.makeText(activity, cause.message, Toast.LENGTH_SHORT).show();
            }
        }
        return accepted;
    }
}
