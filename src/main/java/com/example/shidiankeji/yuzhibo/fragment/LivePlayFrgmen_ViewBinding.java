/*
 * Connects a LivePlayFrgmen to its inflated view. The constructor finds the list, the refresh
 * layout and the empty-state panel by id and fills the matching fragment fields. It also sends
 * taps on the tv_refrech view to refre. unbind clears these fields and detaches that click
 * listener.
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

public class LivePlayFrgmen_ViewBinding implements Unbinder {
  private LivePlayFrgmen target;

  private View refreshView;

  @UiThread
  public LivePlayFrgmen_ViewBinding(final LivePlayFrgmen target, View source) {
    this.target = target;

    View view;
    target.liveRecycleview = Utils.findRequiredViewAsType(source, R.id.live_recycleview, "field 'liveRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_noData'", LinearLayout.class);
    // Each lookup fails at bind time if the id is absent from source, and the quoted text names
    // the field or method in that error.
    view = Utils.findRequiredView(source, R.id.tv_refrech, "method 'refre'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refre();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayFrgmen target = this.target;
    // unbind works once; a second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecycleview = null;
    target.refreshLayout = null;
    target.ll_noData = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
