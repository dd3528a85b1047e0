/*
 * Fills the two view fields of GoodsTitleAdapter.ViewHolder by id when constructed, and clears
 * them in unbind. ButterKnife.bind in the holder's constructor creates it, so it runs against the
 * row view just inflated on the UI thread.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class GoodsTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTitleAdapter.ViewHolder target;

  @UiThread
  public GoodsTitleAdapter$ViewHolder_ViewBinding(GoodsTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the quoted field in its message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitleName'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTitleAdapter.ViewHolder target = this.target;
    // Bindings can be released only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ll_layout = null;
  }
}
