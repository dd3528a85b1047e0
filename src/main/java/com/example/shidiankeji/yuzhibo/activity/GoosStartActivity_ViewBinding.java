/*
 * Binds GoosStartActivity's RecyclerView and SmartRefreshLayout fields by id and makes the add
 * view call startAdd() through a debouncing click listener. unbind() can run once: it nulls the
 * two fields and the target and removes the listener, and it throws IllegalStateException if
 * called again.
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

public class GoosStartActivity_ViewBinding implements Unbinder {
  private GoosStartActivity target;

  private View addView;

  @UiThread
  public GoosStartActivity_ViewBinding(GoosStartActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoosStartActivity_ViewBinding(final GoosStartActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the id is absent or the view has another type.
    target.rc_Hava_Goods = Utils.findRequiredViewAsType(source, R.id.hava_goods_recycleview, "field 'rc_Hava_Goods'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'startAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoosStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_Hava_Goods = null;
    target.smartRefreshLayout = null;

    // Taking the listener off releases the reference it holds to the activity.
    addView.setOnClickListener(null);
    addView = null;
  }
}
