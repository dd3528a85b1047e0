/*
 * Binds BankCradListActivty's RecyclerView and refresh layout fields and sends taps on the add and
 * back views to startAddBank and back. The clickable views are stored so unbind can clear their
 * listeners. unbind also nulls the activity fields and works only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankCradListActivty_ViewBinding implements Unbinder {
  private BankCradListActivty target;

  private View view2131296289;

  private View view2131297132;

  @UiThread
  public BankCradListActivty_ViewBinding(BankCradListActivty target) {
    // The decor view is the search root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCradListActivty_ViewBinding(final BankCradListActivty target, View source) {
    this.target = target;

    View view;
    // Throws, naming rcBankCard, if the id is missing or the view isn't a RecyclerView.
    target.rcBankCard = Utils.findRequiredViewAsType(source, R.id.rc_bankcard, "field 'rcBankCard'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'startAddBank'");
    view2131296289 = view;
    // A debouncing listener collapses rapid repeated taps into one call to startAddBank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddBank();
      }
    });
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
    BankCradListActivty target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcBankCard = null;
    target.refreshLayout = null;

    // Clearing the listeners lets the kept views drop their reference to the activity.
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
