/*
 * Binds Goods_Details_Activity's views: each required view is looked up by resource id under a
 * root view, cast to its field's type and stored in the activity's field, and four clickable views
 * are wired to activity methods. Build it on the UI thread after the layout is set, since every
 * lookup must find its view. unbind() reverses all of this once: it drops the target, nulls the
 * fields and removes the four click listeners, and a second call throws IllegalStateException.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Goods_Details_Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private Goods_Details_Activity target;

  /**
   * The clicked views are kept only so unbind can take their listeners off again.
   */
  private View llBuyView;

  private View toolBackView;

  private View startImView;

  private View wxShareView;

  @UiThread
  public Goods_Details_Activity_ViewBinding(Goods_Details_Activity target) {
    // Uses the window's decor view as root, so every id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Goods_Details_Activity_ViewBinding(final Goods_Details_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text names the field in the
    // error raised when the id is missing or the view has another type.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_dealit_rc, "field 'goodsImage'", RecyclerView.class);
    target.imagelibao = Utils.findRequiredViewAsType(source, R.id.libao, "field 'imagelibao'", ImageView.class);
    target.tvOnprice = Utils.findRequiredViewAsType(source, R.id.onprice, "field 'tvOnprice'", TextView.class);
    target.tvUnprice = Utils.findRequiredViewAsType(source, R.id.unprice, "field 'tvUnprice'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.sever, "field 'tvServer'", TextView.class);
    target.tvdesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvdesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.netchScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_video, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.start_back, "field 'imageView'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.goodsId, "field 'tvId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money_goods, "field 'tvMoney'", TextView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.plays, "field 'imagePlay'", ImageView.class);
    target.Details_banner = Utils.findRequiredViewAsType(source, R.id.details_banner, "field 'Details_banner'", RollPagerView.class);
    // Each click binding looks up the view, keeps it in its field for unbind, then sets a listener
    // that calls the matching activity method.
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'startPay'");
    llBuyView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a double tap does not run startPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    toolBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_im, "method 'Im'");
    startImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Im();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share, "method 'show'");
    wxShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Goods_Details_Activity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.imagelibao = null;
    target.tvOnprice = null;
    target.tvUnprice = null;
    target.tvServer = null;
    target.tvdesc = null;
    target.tvTitle = null;
    target.nestedScrollView = null;
    target.smartRefreshLayout = null;
    target.textView = null;
    target.imageView = null;
    target.tvId = null;
    target.tvMoney = null;
    target.imagePlay = null;
    target.Details_banner = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and with them
    // the activity, reachable.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    toolBackView.setOnClickListener(null);
    toolBackView = null;
    startImView.setOnClickListener(null);
    startImView = null;
    wxShareView.setOnClickListener(null);
    wxShareView = null;
  }
}
