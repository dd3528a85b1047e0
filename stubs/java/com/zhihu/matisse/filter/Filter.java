// Stand-in for com.zhihu.matisse.filter.Filter (Matisse 0.5.x): a rule a picked item must pass;
// Matisse.obtainResult drops the items a filter turns away.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    // Bytes in a kilobyte, for sizes written as n * K * K.
    public static final int K = 1024;

    /** The types this filter judges; items of other types pass untouched. */
    protected abstract Set<MimeType> constraintTypes();

    /** null when item passes, otherwise why it does not. */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
