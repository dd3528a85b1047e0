/*
 * Butter Knife binding for ReFoundPaperFragment. The constructor looks up the refresh layout, the
 * order RecyclerView and the no-data view by id and stores them in the fragment's fields, and
 * unbind nulls those fields. If a required id is missing from the layout, the constructor throws.
 * A second unbind throws IllegalStateException because target is already cleared.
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

public class ReFoundPaperFragment_ViewBinding implements Unbinder {
  private ReFoundPaperFragment target;

  /**
   * There are no click bindings here, so unbind only has fields to clear.
   */
  @UiThread
  public ReFoundPaperFragment_ViewBinding(ReFoundPaperFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.all_Order_rc = Utils.findRequiredViewAsType(source, R.id.all_order_recyleview, "field 'all_Order_rc'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReFoundPaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.all_Order_rc = null;
    target.noData = null;
  }
}
