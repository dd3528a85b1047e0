/*
 * Binds UpadatPhoneActivity for Butter Knife. The constructor finds the send button, number label
 * and code field under the root, and hooks debounced listeners for codeSend, back and next. unbind
 * clears those fields and listeners once and throws on a repeat call.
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

public class UpadatPhoneActivity_ViewBinding implements Unbinder {
  private UpadatPhoneActivity target;

  private View view2131296416;

  private View view2131297156;

  private View view2131296861;

  @UiThread
  public UpadatPhoneActivity_ViewBinding(UpadatPhoneActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpadatPhoneActivity_ViewBinding(final UpadatPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The send button is both a field and a click target. Its listener here is replaced when
    // codeSend first runs.
    view = Utils.findRequiredView(source, R.id.code_send, "field 'SendCode' and method 'codeSend'");
    target.SendCode = Utils.castView(view, R.id.code_send, "field 'SendCode'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeSend();
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'etPhoneNumber'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_nexet, "method 'next'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpadatPhoneActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SendCode = null;
    target.etPhoneNumber = null;
    target.etCode = null;

    // Detaching is done on the stored view, even if the activity has since replaced its listener.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
