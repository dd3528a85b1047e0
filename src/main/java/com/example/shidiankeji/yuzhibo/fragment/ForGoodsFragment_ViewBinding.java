/*
 * ButterKnife binding that fills ForGoodsFragment's three @BindView fields from the inflated view
 * and clears them on unbind.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForGoodsFragment_ViewBinding implements Unbinder {
  private ForGoodsFragment target;

  @UiThread
  public ForGoodsFragment_ViewBinding(ForGoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.all_Order_rc = Utils.findRequiredViewAsType(source, R.id.all_order_recyleview, "field 'all_Order_rc'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForGoodsFragment target = this.target;
    // target is nulled just below on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from referring to its detached views.
    target.refreshLayout = null;
    target.all_Order_rc = null;
    target.noData = null;
  }
}
