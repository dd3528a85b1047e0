/*
 * Binds the comment screen's views by id into the activity's fields and routes clicks on the top
 * strip and the cancel icon to its onClick. unbind releases those references and listeners once
 * the screen no longer needs them.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyerCommentActivity_ViewBinding implements Unbinder {
  private BuyerCommentActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these two views.
   */
  private View llTopClickView;
  private View cancelClickView;

  @UiThread
  public BuyerCommentActivity_ViewBinding(BuyerCommentActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerCommentActivity_ViewBinding(final BuyerCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and the method
    // in the message.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    llTopClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding the tapped view to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.iv_cancel, "field 'btnCancel'", ImageView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerCommentActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.tvComment = null;

    llTopClickView.setOnClickListener(null);
    llTopClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
