/*
 * Binds WebActivity's WebView field and routes clicks on the tool_back view to its back method,
 * with unbind reversing both. The back view is kept in a field only so unbind can remove its
 * listener, and unbind throws if the binding was already cleared.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Back control, held for listener removal in unbind.
   */
  private View view2131297132;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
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
    WebActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWebView = null;

    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
