/*
 * Binds CommentsActivity's single RecyclerView field and clears it in unbind; there are no click
 * handlers. unbind throws if the binding was already cleared.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class CommentsActivity_ViewBinding implements Unbinder {
  private CommentsActivity target;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    // The decor view is searched, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    // Throws if commen_rc is missing or is not a RecyclerView.
    target.Commens_rec = Utils.findRequiredViewAsType(source, R.id.commen_rc, "field 'Commens_rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Commens_rec = null;
  }
}
