/*
 * Wires a WaitSendActivity's views and click handlers from a root view, and undoes that wiring in
 * unbind. The constructor looks up nine display views and the refund button by id and stores them
 * in the activity's fields. It then attaches debouncing click listeners that call showRefoun and
 * onReturn. The two clicked views are kept in fields so unbind can detach their listeners, and
 * unbind may run only once per binding.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class WaitSendActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WaitSendActivity target;

  /**
   * Refund button, kept so unbind can remove its click listener.
   */
  private View view2131296951;

  /**
   * Return view, kept for the same reason.
   */
  private View view2131296787;

  @UiThread
  public WaitSendActivity_ViewBinding(WaitSendActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set and must contain every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitSendActivity_ViewBinding(final WaitSendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the id is absent or the view has
    // another type, so a layout that drops one of these ids fails at bind time rather than later.
    target.imageGoods = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'imageGoods'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'textViewTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvUnPrice = Utils.findRequiredViewAsType(source, R.id.unprice, "field 'tvUnPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'tvPrice'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'tvPostage'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.creat_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.sever_phone, "field 'tvPhone'", TextView.class);
    // The refund view is found once as a plain View so the same instance serves as the btRefund
    // field and as the click target.
    view = Utils.findRequiredView(source, R.id.refund, "field 'btRefund' and method 'showRefoun'");
    target.btRefund = Utils.castView(view, R.id.refund, "field 'btRefund'", Button.class);
    view2131296951 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap triggers showRefoun once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRefoun();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return, "method 'onReturn'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSendActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGoods = null;
    target.textViewTitle = null;
    target.tvOrderNo = null;
    target.tvUnPrice = null;
    target.tvPrice = null;
    target.tvPostage = null;
    target.tvPayWay = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.btRefund = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
