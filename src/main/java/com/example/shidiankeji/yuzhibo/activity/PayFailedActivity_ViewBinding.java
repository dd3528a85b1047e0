/*
 * Injects PayFailedActivity's toolbar field and routes its return-to-shop and repay buttons to
 * onReturnShopView and onRepayView through debouncing click listeners. Lookups start at the given
 * root view, or at the window's decor view when the one-argument constructor is used, and the
 * findRequired calls throw if an id is missing. unbind clears the injected field and both
 * listeners and may run only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;

public class PayFailedActivity_ViewBinding implements Unbinder {
  private PayFailedActivity target;

  private View view2131296356;

  private View view2131296355;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(final PayFailedActivity target, View source) {
    this.target = target;

    View view;
    target.tlToolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'tlToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_return_shop, "method 'onReturnShopView'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnShopView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repay, "method 'onRepayView'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepayView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so the injected field can
    // still be nulled below.
    PayFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlToolbar = null;

    // Removing the listeners stops later clicks from calling into a released activity.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
