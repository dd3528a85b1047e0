/*
 * Links OrderMakeOrderActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field and attaches click listeners that call the activity's handler
 * methods. Views that only carry listeners are kept in private fields so that unbind can detach
 * them. unbind clears the activity's fields and every listener, and may be called only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class OrderMakeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private OrderMakeOrderActivity target;

  /**
   * Each of the seven view fields keeps one clicked view so its listener can be removed in unbind.
   */
  private View view2131296750;

  private View view2131297318;

  private View view2131297132;

  private View view2131296749;

  private View view2131296560;

  private View view2131296800;

  private View view2131296741;

  @UiThread
  public OrderMakeOrderActivity_ViewBinding(OrderMakeOrderActivity target) {
    // Searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMakeOrderActivity_ViewBinding(final OrderMakeOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, with the quoted field name in the message.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'tvUsername'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAdress = Utils.findRequiredViewAsType(source, R.id.useradress, "field 'tvUserAdress'", TextView.class);
    // ll_con is both bound to a field and given a click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_con, "field 'layoutCouton' and method 'showpopu'");
    target.layoutCouton = Utils.castView(view, R.id.ll_con, "field 'layoutCouton'", RelativeLayout.class);
    view2131296750 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one is
    // processed, which stops double taps from opening two sheets or starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showpopu();
      }
    });
    target.imageGoods = Utils.findRequiredViewAsType(source, R.id.good_image_title, "field 'imageGoods'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.tvSendWay = Utils.findRequiredViewAsType(source, R.id.tv_send_way, "field 'tvSendWay'", TextView.class);
    target.tv_deleted = Utils.findRequiredViewAsType(source, R.id.delet_money, "field 'tv_deleted'", TextView.class);
    target.tvPerpsel = Utils.findRequiredViewAsType(source, R.id.perpsel, "field 'tvPerpsel'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.weixinImage = Utils.findRequiredViewAsType(source, R.id.check_weixin, "field 'weixinImage'", ImageView.class);
    target.aliImage = Utils.findRequiredViewAsType(source, R.id.check_ali, "field 'aliImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yhq, "field 'relativeLayout' and method 'starts'");
    target.relativeLayout = Utils.castView(view, R.id.yhq, "field 'relativeLayout'", RelativeLayout.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starts();
      }
    });
    // tool_back, ll_check_adress, go_pay and both pay rows have click handlers only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'finsh'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finsh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_adress, "method 'start'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "method 'goPay'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixinpay, "method 'weixinpay'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinpay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'alipay'");
    view2131296741 = view;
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
    OrderMakeOrderActivity target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvUserPhone = null;
    target.tvUserAdress = null;
    target.layoutCouton = null;
    target.imageGoods = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.tvSendWay = null;
    target.tv_deleted = null;
    target.tvPerpsel = null;
    target.tvPayment = null;
    target.weixinImage = null;
    target.aliImage = null;
    target.relativeLayout = null;

    // Removing the listeners releases the references they hold to the activity.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
