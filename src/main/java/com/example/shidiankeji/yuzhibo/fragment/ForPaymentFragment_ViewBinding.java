/*
 * Butter Knife binding for ForPaymentFragment. The constructor looks up three views by id in the
 * inflated layout and stores them in the fragment's fields, and unbind() sets them back to null.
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

public class ForPaymentFragment_ViewBinding implements Unbinder {
  private ForPaymentFragment target;

  @UiThread
  public ForPaymentFragment_ViewBinding(ForPaymentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.all_Order_rc = Utils.findRequiredViewAsType(source, R.id.all_order_recyleview, "field 'all_Order_rc'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForPaymentFragment target = this.target;
    // Only one unbind() is allowed: target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.all_Order_rc = null;
    target.noData = null;
  }
}
