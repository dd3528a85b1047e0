/*
 * Binds AdressActivity's list and refresh views and connects its add and back buttons to the
 * activity's handlers; unbind undoes all of it. The constructor writes each found view straight
 * into the activity's fields. It keeps the two clickable views in fields so that unbind can detach
 * their listeners. unbind may run only once.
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

public class AdressActivity_ViewBinding implements Unbinder {
  private AdressActivity target;

  private View view2131296289;

  private View view2131297132;

  @UiThread
  public AdressActivity_ViewBinding(AdressActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdressActivity_ViewBinding(final AdressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field or method.
    target.rc_Hava_Goods = Utils.findRequiredViewAsType(source, R.id.hava_goods_recycleview, "field 'rc_Hava_Goods'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'startAdd'");
    view2131296289 = view;
    // A debouncing listener, so a quick burst of taps calls startAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAdd();
      }
    });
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
    AdressActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_Hava_Goods = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the kept views from referencing the activity.
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
