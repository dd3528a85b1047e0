/*
 * Binds the PhotoView with id pv_photo_view to the activity's pvPhotoView field when constructed,
 * and clears that field again in unbind. The one-argument constructor looks the view up in the
 * decor view of the activity's window. unbind works only once: a second call finds target null and
 * throws.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * Butter Knife binding for PhotoViewActivity (the annotation processor is not used, so it is written out
 * like the other bindings).
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is of another type.
    target.pvPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_photo_view, "field 'pvPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPhotoView = null;
  }
}
