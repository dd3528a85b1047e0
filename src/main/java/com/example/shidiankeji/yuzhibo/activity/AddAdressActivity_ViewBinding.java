/*
 * Connects AddAdressActivity's fields to the views with matching ids and sends clicks on four
 * views to the activity's back, changedefult, apply and showDialog methods. The clicked views are
 * kept in fields so that unbind can remove their listeners and clear the activity's view fields.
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

public class AddAdressActivity_ViewBinding implements Unbinder {
  private AddAdressActivity target;

  /**
   * Held only so unbind can detach the click listeners it set.
   */
  private View defuleView;
  private View backView;
  private View applyView;
  private View adressCheckView;

  @UiThread
  public AddAdressActivity_ViewBinding(AddAdressActivity target) {
    // With no source given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdressActivity_ViewBinding(final AddAdressActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is missing from the layout or the view has
    // another type, so the layout must contain every id used here.
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.edit_adress, "field 'tvAdress'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    target.etFullAdress = Utils.findRequiredViewAsType(source, R.id.fullname, "field 'etFullAdress'", EditText.class);
    // The default-toggle view is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.defule, "field 'imagdeful' and method 'changedefult'");
    target.imagdeful = Utils.castView(view, R.id.defule, "field 'imagdeful'", ImageView.class);
    defuleView = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changedefult();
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
    view = Utils.findRequiredView(source, R.id.btapply, "method 'apply'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_adress_check, "method 'showDialog'");
    adressCheckView = view;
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
    AddAdressActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdress = null;
    target.etName = null;
    target.etPhone = null;
    target.etFullAdress = null;
    target.imagdeful = null;

    defuleView.setOnClickListener(null);
    defuleView = null;
    backView.setOnClickListener(null);
    backView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    adressCheckView.setOnClickListener(null);
    adressCheckView = null;
  }
}
