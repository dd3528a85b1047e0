/*
 * Connects FinishActivity's eleven view fields and four click handlers to views under its decor
 * view, and reverses all of it in unbind. ll_type1 is looked up once and used both as the llType1
 * field and as the deletOrder click target. Each click goes through a debouncing listener to the
 * matching activity method. A missing id or a wrong view type makes construction throw, naming the
 * field or method in the message.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class FinishActivity_ViewBinding implements Unbinder {
  private FinishActivity target;

  /**
   * The four View fields keep each clickable view so unbind can detach its listener even after the
   * activity's fields are nulled.
   */
  private View llType1View;

  private View btDeletView;

  private View goCommentView;

  private View toolBackView;

  @UiThread
  public FinishActivity_ViewBinding(FinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishActivity_ViewBinding(final FinishActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view once, then castView checks that it is a Button. The same view gets the click
    // listener, so one lookup serves both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_type1, "field 'llType1' and method 'deletOrder'");
    target.llType1 = Utils.castView(view, R.id.ll_type1, "field 'llType1'", Button.class);
    llType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletOrder();
      }
    });
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.imageGoods = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'imageGoods'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'textViewTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvUnPrice = Utils.findRequiredViewAsType(source, R.id.unprice, "field 'tvUnPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'tvPrice'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'tvPostage'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.creat_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.sever_phone, "field 'tvPhone'", TextView.class);
    // btdelet, go_comment and tool_back have no fields in the activity, only click handlers, so
    // they are held only in this class's View fields.
    view = Utils.findRequiredView(source, R.id.btdelet, "method 'deletOrders'");
    btDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_comment, "method 'goComeent'");
    goCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goComeent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'finishView'");
    toolBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching an
    // activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType1 = null;
    target.llType2 = null;
    target.imageGoods = null;
    target.textViewTitle = null;
    target.tvOrderNo = null;
    target.tvUnPrice = null;
    target.tvPrice = null;
    target.tvPostage = null;
    target.tvPayWay = null;
    target.tvTime = null;
    target.tvPhone = null;

    // Listeners are removed from the saved views as well, so those views no longer call into the
    // activity after unbind.
    llType1View.setOnClickListener(null);
    llType1View = null;
    btDeletView.setOnClickListener(null);
    btDeletView = null;
    goCommentView.setOnClickListener(null);
    goCommentView = null;
    toolBackView.setOnClickListener(null);
    toolBackView = null;
  }
}
