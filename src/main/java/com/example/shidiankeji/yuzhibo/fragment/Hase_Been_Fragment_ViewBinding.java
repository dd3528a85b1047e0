/*
 * Butter Knife binding for Hase_Been_Fragment. The constructor fills the fragment's three view
 * fields from the layout and wires a click on the ll_nodata view to the fragment's refresh().
 * unbind() sets the fields to null and removes that click listener.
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

public class Hase_Been_Fragment_ViewBinding implements Unbinder {
  private Hase_Been_Fragment target;

  /**
   * Kept here so unbind() can detach the click listener, because target.llNota is nulled before
   * that step.
   */
  private View llNodataView;

  @UiThread
  public Hase_Been_Fragment_ViewBinding(final Hase_Been_Fragment target, View source) {
    this.target = target;

    View view;
    target.Dont_Use_Recycleview = Utils.findRequiredViewAsType(source, R.id.dont_use_list, "field 'Dont_Use_Recycleview'", RecyclerView.class);
    // One lookup serves both the field and the click handler; the description names both in the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNota' and method 'refresh'");
    target.llNota = Utils.castView(view, R.id.ll_nodata, "field 'llNota'", LinearLayout.class);
    llNodataView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable step it posts, so a quick double tap starts one refresh.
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
    Hase_Been_Fragment target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Dont_Use_Recycleview = null;
    target.llNota = null;
    target.refreshLayout = null;

    llNodataView.setOnClickListener(null);
    llNodataView = null;
  }
}
