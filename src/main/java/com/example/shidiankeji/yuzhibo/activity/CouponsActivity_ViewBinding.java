/*
 * Wires CouponsActivity's tab and pager fields and its back-button handler to views found under a
 * source view, and undoes that wiring in unbind. A missing id or a view of the wrong type makes
 * construction throw. unbind may run only once; a second call throws because target is already
 * null.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  /**
   * Keeps the back view so unbind can detach its listener after the activity fields are cleared.
   */
  private View view2131297132;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // With no source given, the search root is the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_page_coupons, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
    // The debouncing listener forwards a click to back, which finishes the activity.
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
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
