/*
 * Binds CheckAdressActivity's RecyclerView and SmartRefreshLayout fields and connects the back and
 * add views to back and startAdd. Both clickable views are kept so unbind can detach their
 * listeners before clearing the activity's fields. A second unbind throws.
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

public class CheckAdressActivity_ViewBinding implements Unbinder {
  private CheckAdressActivity target;

  private View view2131297132;

  private View view2131296289;

  @UiThread
  public CheckAdressActivity_ViewBinding(CheckAdressActivity target) {
    // Binding against the decor view requires setContentView to have run, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckAdressActivity_ViewBinding(final CheckAdressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with a message naming the field, when the view is absent or has
    // another type.
    target.rc_Hava_Goods = Utils.findRequiredViewAsType(source, R.id.hava_goods_recycleview, "field 'rc_Hava_Goods'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
    // A debouncing listener, so rapid repeated taps on back call back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'startAdd'");
    view2131296289 = view;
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
    CheckAdressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_Hava_Goods = null;
    target.smartRefreshLayout = null;

    // Removing the listeners leaves the views with no path back to the activity.
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
  }
}
