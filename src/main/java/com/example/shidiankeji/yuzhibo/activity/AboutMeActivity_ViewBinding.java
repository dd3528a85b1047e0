/*
 * Connects AboutMeActivity's annotated fields and click handlers to views under a root view. The
 * constructor looks up six views by id and stores them into the activity's fields. It then
 * attaches debouncing click listeners to five more views, each calling one handler method. Those
 * five views are kept here so unbind can detach their listeners and drop every reference, and
 * unbind may run only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View view2131296738;

  private View view2131297261;

  private View view2131296778;

  private View view2131296780;

  private View view2131297132;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'imageViewHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'tvPhone'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.user_adress, "field 'tvAdress'", TextView.class);
    target.tvid = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'tvid'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_adress, "method 'startAddAdress'");
    view2131296738 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // starts the address screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddAdress();
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_head, "method 'showDialog'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'startUpdataNickName'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUpdataNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'startUpdataPhone'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUpdataPhone();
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
    AboutMeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickName = null;
    target.imageViewHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAdress = null;
    target.tvid = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
