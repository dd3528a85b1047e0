/*
 * Wires RegistActivity's views. Five fields are injected: the countdown button, the phone, code
 * and invitation inputs, and the agreement checkbox. The back, register and agreement-link views
 * are routed to back(), Regist() and start() through debouncing click listeners. Lookups run under
 * the given root or, from the one-argument constructor, under the window's decor view, and they
 * throw if an id is absent. unbind reverses every step and rejects a second call.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.view.CountDownTextView;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View view2131297132;

  private View view2131296354;

  private View view2131297317;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The send_code view is only injected here, and RegistActivity attaches its own click listener
    // to it in initView.
    target.SendCode = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'SendCode'", CountDownTextView.class);
    target.regist_phone = Utils.findRequiredViewAsType(source, R.id.regist_phone, "field 'regist_phone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editTextCode'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_verificationcode, "field 'etInvitationCode'", EditText.class);
    // The same local is reused for each clickable view, and the field assigned right after it
    // keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'Regist'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'start'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable so its five fields can be nulled after
    // this.target is cleared.
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SendCode = null;
    target.regist_phone = null;
    target.editTextCode = null;
    target.checkBox = null;
    target.etInvitationCode = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
  }
}
