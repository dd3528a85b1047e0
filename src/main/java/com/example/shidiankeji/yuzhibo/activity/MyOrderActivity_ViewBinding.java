/*
 * Binds MyOrderActivity's tab layout and pager fields to views from its layout, and routes clicks
 * on the tool_back view to its back method. The constructor fills the fields once. unbind nulls
 * them, detaches the listener, and throws if it is called a second time.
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

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Holds the back view so unbind can remove the exact listener set here.
   */
  private View view2131297132;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is absent or has another type, and puts the
    // quoted field name in its error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_order, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vv_pagr_order, "field 'viewPager'", ViewPager.class);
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
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
