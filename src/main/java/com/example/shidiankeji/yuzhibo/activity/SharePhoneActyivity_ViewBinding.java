/*
 * Connects SharePhoneActyivity to its layout. The constructor looks up the send-code text, the
 * phone field and the code field under a root view and stores them on the activity. It also routes
 * three clickable views to codeSend, back and next. unbind reverses this by nulling those fields
 * and removing the listeners, and it may run only once per binding.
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

public class SharePhoneActyivity_ViewBinding implements Unbinder {
  private SharePhoneActyivity target;

  /**
   * Held only so unbind can detach the listener; the next two fields serve the same purpose.
   */
  private View codeSendView;

  private View tvBackView;

  private View okNextView;

  @UiThread
  public SharePhoneActyivity_ViewBinding(SharePhoneActyivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePhoneActyivity_ViewBinding(final SharePhoneActyivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.code_send, "field 'SendCode' and method 'codeSend'");
    target.SendCode = Utils.castView(view, R.id.code_send, "field 'SendCode'", TextView.class);
    codeSendView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap calls
    // codeSend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeSend();
      }
    });
    // Typed as TextView, so an EditText in the layout also passes the cast.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'etPhoneNumber'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_nexet, "method 'next'");
    okNextView = view;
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
    SharePhoneActyivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SendCode = null;
    target.etPhoneNumber = null;
    target.etCode = null;

    // Listeners are removed while the view references are still held; after they are nulled, the
    // views can't be reached.
    codeSendView.setOnClickListener(null);
    codeSendView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    okNextView.setOnClickListener(null);
    okNextView = null;
  }
}
