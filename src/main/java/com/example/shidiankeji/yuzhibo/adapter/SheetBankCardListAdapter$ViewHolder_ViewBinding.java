/*
 * Binds the bank-name TextView and the selection RadioButton of a
 * SheetBankCardListAdapter.ViewHolder from its row view, and clears them again on unbind. The
 * constructor looks up each view by id and expected type, so the row layout must keep both ids
 * with these view classes.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class SheetBankCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SheetBankCardListAdapter.ViewHolder target;

  @UiThread
  public SheetBankCardListAdapter$ViewHolder_ViewBinding(SheetBankCardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_selected_status, "field 'rbCheck'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetBankCardListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.rbCheck = null;
  }
}
