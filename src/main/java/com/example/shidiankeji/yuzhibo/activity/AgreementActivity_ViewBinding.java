/*
 * Binds AgreementActivity's WebView field and routes taps on the back and read views to back and
 * onReading. The two clickable views are kept in fields only so their listeners can be removed
 * later. unbind reverses the binding once and throws if called again.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view2131297132;

  private View view2131296939;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the agreement view is missing or is not a WebView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'textView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // If the read view is missing, this throws after the back listener has already been set.
    view = Utils.findRequiredView(source, R.id.read, "method 'onReading'");
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReading();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    // Dropping the listeners stops the kept views from holding a reference to the activity.
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
  }
}
