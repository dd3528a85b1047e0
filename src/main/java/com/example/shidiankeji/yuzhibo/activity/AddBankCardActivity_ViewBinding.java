/*
 * Connects AddBankCardActivity's three input fields and its apply button to views by id. Clicks on
 * the apply button go to setBankCard and clicks on tool_back go to back. unbind undoes all of this
 * once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View applyView;
  private View backView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_input_bank_name, "field 'etBankName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_input_bank_card_number, "field 'etCardNumber'", EditText.class);
    // The apply button is both a field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.apply_mssage, "field 'btApply' and method 'setBankCard'");
    target.btApply = Utils.castView(view, R.id.apply_mssage, "field 'btApply'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    backView = view;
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
    AddBankCardActivity target = this.target;
    // Guards against unbinding twice. Later calls throw instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBankName = null;
    target.etCardNumber = null;
    target.btApply = null;

    // Detaching the listeners stops late clicks from calling a finished activity.
    applyView.setOnClickListener(null);
    applyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
