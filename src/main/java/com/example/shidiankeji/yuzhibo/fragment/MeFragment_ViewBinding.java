/*
 * Connects MeFragment to its inflated view tree. The constructor looks up seven required views
 * into the fragment's fields and attaches click listeners to twelve other views, each calling one
 * fragment handler. Each clicked view is kept in a field so unbind can remove its listener later.
 * unbind clears the fragment's view fields and every listener, and may run once per binding; a
 * second call throws.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MeFragment target;

  /**
   * Held only so unbind can remove the listener set on this view; there is one such field for each
   * click binding.
   */
  private View view2131296710;

  private View view2131296713;

  private View view2131296714;

  private View view2131296717;

  private View view2131296712;

  private View view2131297249;

  private View view2131297238;

  private View view2131297302;

  private View view2131296799;

  private View view2131296798;

  private View view2131296758;

  private View view2131296786;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view has another type, and puts
    // the quoted field name in the message, so the layout must hold all seven ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'imageView'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    target.tvPointComplete = Utils.findRequiredViewAsType(source, R.id.tv_point_complete, "field 'tvPointComplete'", TextView.class);
    target.tvPointRefound = Utils.findRequiredViewAsType(source, R.id.tv_point_refund, "field 'tvPointRefound'", TextView.class);
    target.tvPointWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_point_wait_pay, "field 'tvPointWaitPay'", TextView.class);
    target.tvPointReceipt = Utils.findRequiredViewAsType(source, R.id.tv_point_wait_receipt, "field 'tvPointReceipt'", TextView.class);
    target.tvPointShip = Utils.findRequiredViewAsType(source, R.id.tv_point_wait_ship, "field 'tvPointShip'", TextView.class);
    // The quoted method name only labels the error thrown when the view is missing; the actual
    // call is in the doClick body below.
    view = Utils.findRequiredView(source, R.id.layout_aboutmessage, "method 'startAbotMe'");
    view2131296710 = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable runs on the main
    // thread, so a quick double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAbotMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupons, "method 'sartCoupons'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sartCoupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "method 'startMyorderActivity'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startMyorderActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'startSetting'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bankcard, "method 'startBankCard'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startBankCard();
      }
    });
    // The two document links call fragment methods that open WebViewActivity with a title and URL,
    // not a fixed activity class.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'gotoUserProtocolView'");
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoUserProtocolView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'gotoPrivacyView'");
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPrivacyView();
      }
    });
    // wait_pay calls startWaitPay, which opens the orders screen at index 0.
    view = Utils.findRequiredView(source, R.id.wait_pay, "method 'startWaitPay'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startWaitPay();
      }
    });
    // The next four bindings repeat the wait_pay pattern for order filters 1 to 4, each through
    // its own fragment handler.
    view = Utils.findRequiredView(source, R.id.ll_wait_send, "method 'startWaitSend'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startWaitSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_goods, "method 'startWaitGoods'");
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startWaitGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'startFinish'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refound, "method 'startRefound'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRefound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call fails here
    // before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be collected while the
    // fragment object itself lives on.
    target.imageView = null;
    target.tvNickName = null;
    target.tvPointComplete = null;
    target.tvPointRefound = null;
    target.tvPointWaitPay = null;
    target.tvPointReceipt = null;
    target.tvPointShip = null;

    // Each anonymous listener holds the fragment. Clearing it breaks the link from the view back
    // to the fragment before the view field is dropped.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
