/*
 * Butter Knife binding for OverdueRecordFragment. The constructor looks up three views by id in
 * the inflated layout, assigns them to the fragment's fields and wires the empty-state view's
 * click to refresh(). unbind reverses this by nulling the fields and the click listener, and it
 * may be called only once.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverdueRecordFragment_ViewBinding implements Unbinder {
  private OverdueRecordFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View llNodataView;

  @UiThread
  public OverdueRecordFragment_ViewBinding(final OverdueRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field.
    target.Dont_Use_Recycleview = Utils.findRequiredViewAsType(source, R.id.dont_use_list, "field 'Dont_Use_Recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNota' and method 'refresh'");
    target.llNota = Utils.castView(view, R.id.ll_nodata, "field 'llNota'", LinearLayout.class);
    llNodataView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls refresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverdueRecordFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Dont_Use_Recycleview = null;
    target.llNota = null;
    target.refreshLayout = null;

    llNodataView.setOnClickListener(null);
    llNodataView = null;
  }
}
