/*
 * Wires up the single image view of CommentImageAdapter.ViewHolder. The constructor finds iv_image
 * in the row and stores it in imageIv. unbind, allowed once, sets it back to null.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class CommentImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentImageAdapter.ViewHolder target;

  @UiThread
  public CommentImageAdapter$ViewHolder_ViewBinding(CommentImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_image is missing or is not an ImageView, so every layout used for this holder
    // must provide it.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIv = null;
  }
}
