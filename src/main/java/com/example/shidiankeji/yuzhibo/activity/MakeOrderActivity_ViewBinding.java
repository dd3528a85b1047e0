/*
 * Connects MakeOrderActivity to its layout. The constructor looks up ten views by id and stores
 * them in the activity's fields, then attaches debounced click listeners to six views that call
 * the activity's handlers. unbind reverses this by nulling the fields and removing the listeners,
 * and may run only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class MakeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses a null here to detect a second call.
   */
  private MakeOrderActivity target;

  /**
   * These six views are kept only so that unbind can remove their click listeners.
   */
  private View viewLlCon;
  private View viewLlCheckAdress;
  private View viewToolBack;
  private View viewGoPay;
  private View viewLlWeixinpay;
  private View viewLlAlipay;

  @UiThread
  public MakeOrderActivity_ViewBinding(MakeOrderActivity target) {
    // Uses the window's decor view as the root, so each id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeOrderActivity_ViewBinding(final MakeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field it fills; that label appears in the error raised when the id is
    // missing or the view has another type.
    target.weixinImage = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'weixinImage'", ImageView.class);
    target.aliImage = Utils.findRequiredViewAsType(source, R.id.check_ali, "field 'aliImage'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'tvUsername'", TextView.class);
    target.tvUserphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'tvUserphone'", TextView.class);
    target.tvUserAdress = Utils.findRequiredViewAsType(source, R.id.useradress, "field 'tvUserAdress'", TextView.class);
    target.imageViewGoods = Utils.findRequiredViewAsType(source, R.id.good_image_title, "field 'imageViewGoods'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvSendprice = Utils.findRequiredViewAsType(source, R.id.tv_send_way, "field 'tvSendprice'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_con, "method 'showpopu'");
    viewLlCon = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpopu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_adress, "method 'start'");
    viewLlCheckAdress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    viewToolBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // A debounced tap here starts the order flow through goPay.
    view = Utils.findRequiredView(source, R.id.go_pay, "method 'goPay'");
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixinpay, "method 'weixinpay'");
    viewLlWeixinpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'alipay'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeOrderActivity target = this.target;
    // A second unbind fails fast instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the activity and its views.
    target.weixinImage = null;
    target.aliImage = null;
    target.tvUsername = null;
    target.tvUserphone = null;
    target.tvUserAdress = null;
    target.imageViewGoods = null;
    target.tvGoodsTitle = null;
    target.tvGoodsPrice = null;
    target.tvSendprice = null;
    target.tvPayment = null;

    viewLlCon.setOnClickListener(null);
    viewLlCon = null;
    viewLlCheckAdress.setOnClickListener(null);
    viewLlCheckAdress = null;
    viewToolBack.setOnClickListener(null);
    viewToolBack = null;
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
    viewLlWeixinpay.setOnClickListener(null);
    viewLlWeixinpay = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
  }
}
