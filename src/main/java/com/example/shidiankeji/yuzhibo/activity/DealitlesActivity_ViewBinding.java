/*
 * Binds DealitlesActivity's refresh layout and list to views under a source view, by default the
 * decor view. It routes the back button's clicks to finishs. unbind clears those fields and the
 * listener, and throws if called again.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DealitlesActivity_ViewBinding implements Unbinder {
  private DealitlesActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View toolBackView;

  @UiThread
  public DealitlesActivity_ViewBinding(DealitlesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealitlesActivity_ViewBinding(final DealitlesActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_rc, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'finishs'");
    toolBackView = view;
    // The debouncing listener drops a rapid repeat tap instead of calling finishs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealitlesActivity target = this.target;
    // target is cleared first, so a second unbind fails at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    toolBackView.setOnClickListener(null);
    toolBackView = null;
  }
}
