/*
 * Binds WaitSendGoodsFragment's refresh layout, order RecyclerView and empty-state layout to its
 * fields by id; the constructor throws if source lacks any of the ids. unbind may run once: it
 * clears target first so a repeated call throws, then nulls all three fields.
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

public class WaitSendGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WaitSendGoodsFragment target;

  @UiThread
  public WaitSendGoodsFragment_ViewBinding(WaitSendGoodsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.all_Order_rc = Utils.findRequiredViewAsType(source, R.id.all_order_recyleview, "field 'all_Order_rc'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSendGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.all_Order_rc = null;
    target.noData = null;
  }
}
