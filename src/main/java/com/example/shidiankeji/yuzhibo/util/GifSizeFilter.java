/*
 * Matisse filter that checks a picked GIF's pixel size by reading only its header and its byte
 * size from the item, returning a cause to refuse it or null to accept it.
 */
package com.example.shidiankeji.yuzhibo.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * Turns away GIFs smaller than minWidth x minHeight pixels or larger than maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return Collections.singleton(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items of other types aren't this filter's concern, so null lets them through.
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixels are loaded into memory.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new IncapableCause(IncapableCause.DIALOG, "无法读取该GIF图片");
        }
        // If the bounds can't be decoded, outWidth is -1, which falls below any positive minWidth
        // and refuses the GIF.
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            // Whole megabytes by integer division: a maxSize of 5 * K * K shows 5, but 1.5
            // megabytes shows 1.
            return new IncapableCause(IncapableCause.DIALOG, String.format("GIF图片需不小于%dx%d像素，且不超过%dM",
                    minWidth, minHeight, maxSize / (K * K)));
        }
        return null;
    }
}
