/*
 * Injects PaySuccessActivity's toolbar field and routes the return-to-shop and look-order buttons
 * to onReturnShopView and onReturnOrderView through debouncing click listeners. Views are looked
 * up under the given root, or under the window's decor view when only the activity is passed, and
 * a missing id makes the lookup throw. unbind nulls the toolbar field, detaches both listeners and
 * throws if called again.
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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Each saved button reference exists only so unbind can detach its listener.
   */
  private View view2131296356;

  private View view2131296350;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_look_order, "method 'onReturnOrderView'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnOrderView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing this.target lets the injected field still be
    // reset below.
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlToolbar = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
