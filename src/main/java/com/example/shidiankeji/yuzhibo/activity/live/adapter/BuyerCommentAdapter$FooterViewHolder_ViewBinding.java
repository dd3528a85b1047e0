/*
 * Binds the footer holder's text and progress views by ID when constructed on the UI thread, and
 * nulls both fields in unbind, which may be called only once per binding.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class BuyerCommentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private BuyerCommentAdapter.FooterViewHolder target;

  @UiThread
  public BuyerCommentAdapter$FooterViewHolder_ViewBinding(BuyerCommentAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.footText = Utils.findRequiredViewAsType(source, R.id.tv_item_footer, "field 'footText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_item_footer, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerCommentAdapter.FooterViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footText = null;
    target.progressBar = null;
  }
}
