/*
 * Binds UpadatAdressActivity for Butter Knife. The constructor finds five views under the given
 * root, assigns them to the activity's fields, and gives four views debounced click listeners that
 * call back, changedefult, apply and showDialog. unbind reverses this once: it clears the fields
 * and listeners and throws if called again.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class UpadatAdressActivity_ViewBinding implements Unbinder {
  private UpadatAdressActivity target;

  /**
   * Views with listeners are kept so unbind can detach them.
   */
  private View view2131296464;

  private View view2131297132;

  private View view2131296330;

  private View view2131296739;

  @UiThread
  public UpadatAdressActivity_ViewBinding(UpadatAdressActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpadatAdressActivity_ViewBinding(final UpadatAdressActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an error that names the field in the
    // description string.
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.edit_adress, "field 'tvAdress'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    target.etFullAdress = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'etFullAdress'", EditText.class);
    // The default switch is both a field and a click target, so it is found once, cast, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.defule, "field 'imagdeful' and method 'changedefult'");
    target.imagdeful = Utils.castView(view, R.id.defule, "field 'imagdeful'", ImageView.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changedefult();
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
    view = Utils.findRequiredView(source, R.id.btapply, "method 'apply'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adress_check, "method 'showDialog'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpadatAdressActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdress = null;
    target.etName = null;
    target.etPhone = null;
    target.etFullAdress = null;
    target.imagdeful = null;

    // Removing each listener stops the views calling into the activity after unbinding.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
