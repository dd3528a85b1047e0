/*
 * Connects TuihuoActivity to its layout. The constructor looks up thirteen views under a root view
 * and stores them in the activity's fields. It then routes the back, delete and service views to
 * Finish, deleted and sever. unbind undoes all of this once. The three clickable views are held
 * here only so their listeners can be removed later.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class TuihuoActivity_ViewBinding implements Unbinder {
  private TuihuoActivity target;

  private View toolBackView;

  private View deleteOrderView;

  private View llServerView;

  @UiThread
  public TuihuoActivity_ViewBinding(TuihuoActivity target) {
    // Uses the decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuihuoActivity_ViewBinding(final TuihuoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.imageGodos = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'imageGodos'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'textViewTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvUnprice = Utils.findRequiredViewAsType(source, R.id.unprice, "field 'tvUnprice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.shopprice, "field 'tvPrice'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'tvPostage'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.creat_time, "field 'tvTime'", TextView.class);
    target.tvPostageNo = Utils.findRequiredViewAsType(source, R.id.postagge_no, "field 'tvPostageNo'", TextView.class);
    target.tvRefoun = Utils.findRequiredViewAsType(source, R.id.refound_because, "field 'tvRefoun'", TextView.class);
    target.tvRefounTimee = Utils.findRequiredViewAsType(source, R.id.refund_creat_time, "field 'tvRefounTimee'", TextView.class);
    target.tvRefounMoney = Utils.findRequiredViewAsType(source, R.id.refundMoney, "field 'tvRefounMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcstatu, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'Finish'");
    toolBackView = view;
    // Debouncing drops quick repeat taps, so a double tap runs Finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_order, "method 'deleted'");
    deleteOrderView = view;
    // A double tap here opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleted();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server, "method 'sever'");
    llServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sever();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuihuoActivity target = this.target;
    // A second call throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views after unbinding.
    target.imageGodos = null;
    target.textViewTitle = null;
    target.tvOrderNo = null;
    target.tvUnprice = null;
    target.tvPrice = null;
    target.tvPostage = null;
    target.tvPayWay = null;
    target.tvTime = null;
    target.tvPostageNo = null;
    target.tvRefoun = null;
    target.tvRefounTimee = null;
    target.tvRefounMoney = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, because the views can't be reached
    // afterwards.
    toolBackView.setOnClickListener(null);
    toolBackView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
  }
}
