/*
 * Connects WithdrawalActivity's bank-name, balance and amount fields to views by id and routes
 * clicks on four views to its handlers, with unbind undoing both. The select-bank row and the next
 * button share the activity's onClick, which tells them apart by the clicked view's id. The back
 * and details views call finishs and startDeatis. Each clicked view is kept in a field for unbind,
 * which throws if called twice.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private WithdrawalActivity target;

  /**
   * This and the next three fields hold the clicked views only so unbind can remove their
   * listeners.
   */
  private View view2131296742;

  private View view2131296352;

  private View view2131296980;

  private View view2131296460;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_select_bank_layout, "method 'onClick'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onClick switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'finishs'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
    view = Utils.findRequiredView(source, R.id.dealits, "method 'startDeatis'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDeatis();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Throws when the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBalance = null;
    target.et_money = null;

    // Detaching the listeners drops the views' references to the activity.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
