/*
 * Binds the activity's three view fields and its back button for ButterKnife. The constructor
 * looks up each view in the source tree and sets a debounced listener that calls back(). unbind
 * reverses that and may run only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectionOfMerchandiseActivity_ViewBinding implements Unbinder {
  private SelectionOfMerchandiseActivity target;

  private View view2131297132;

  @UiThread
  public SelectionOfMerchandiseActivity_ViewBinding(SelectionOfMerchandiseActivity target) {
    // Uses the window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionOfMerchandiseActivity_ViewBinding(final SelectionOfMerchandiseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type, naming the quoted field in the
    // message.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'relativeLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.selectGoodsRc = Utils.findRequiredViewAsType(source, R.id.select_goods_rc, "field 'selectGoodsRc'", RecyclerView.class);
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
    SelectionOfMerchandiseActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.refreshLayout = null;
    target.selectGoodsRc = null;

    // The listener is removed so the button no longer calls into the activity.
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
