/*
 * ButterKnife binding for Dont_UseFragment. It fills the list, refresh-layout and empty-view
 * fields and sends taps on the empty view to refresh(). unbind clears those fields and removes the
 * click listener it set.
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

public class Dont_UseFragment_ViewBinding implements Unbinder {
  private Dont_UseFragment target;

  /**
   * Kept so unbind can remove the click listener set on the empty view.
   */
  private View llNodataClickView;

  @UiThread
  public Dont_UseFragment_ViewBinding(final Dont_UseFragment target, View source) {
    this.target = target;

    target.Dont_Use_Recycleview = Utils.findRequiredViewAsType(source, R.id.dont_use_list, "field 'Dont_Use_Recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the llNota field and the click handler, and the description names
    // both for the error message.
    View view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNota' and method 'refresh'");
    target.llNota = Utils.castView(view, R.id.ll_nodata, "field 'llNota'", LinearLayout.class);
    llNodataClickView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one has
    // been handled, so a quick double tap starts one refresh.
    llNodataClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dont_UseFragment target = this.target;
    // target is nulled below on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Dont_Use_Recycleview = null;
    target.refreshLayout = null;
    target.llNota = null;

    // Removing the listener drops the fragment reference it holds through target.
    llNodataClickView.setOnClickListener(null);
    llNodataClickView = null;
  }
}
