/*
 * Connects an OrderResulteActivity's tool_back view to its back() method with a debouncing click
 * listener, and removes that link on unbind. The one-argument constructor searches from the
 * activity window's decor view, so the layout must already be set.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class OrderResulteActivity_ViewBinding implements Unbinder {
  private OrderResulteActivity target;

  private View view2131297132;

  @UiThread
  public OrderResulteActivity_ViewBinding(OrderResulteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderResulteActivity_ViewBinding(final OrderResulteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as released, so a second unbind call stops at this check
    // and throws instead of reaching the already nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
