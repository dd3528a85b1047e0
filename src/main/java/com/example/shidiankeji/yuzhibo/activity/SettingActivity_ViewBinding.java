/*
 * Connects SettingActivity's three display fields and five clickable rows for ButterKnife. The
 * constructor finds each view in the source tree and stores it on the activity or in a private
 * field. It gives each clickable view a debounced listener that calls the matching activity
 * method. unbind clears the activity fields, removes those listeners and forbids a second call.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these five fields keeps one clicked view so unbind can detach its listener.
   */
  private View view2131297132;

  private View view2131296802;

  private View view2131296762;

  private View view2131296518;

  private View view2131296784;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view serves as the search root, so the activity's layout has to be in place by
    // then, since each lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageViewHead'", CircleImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersion'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    // The same local view is reused for each button before being stored in its own field.
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'startXieyi'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startXieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'startAbout'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_user, "method 'exitUser'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'gotoPrivacyView'");
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPrivacyView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewHead = null;
    target.tvVersion = null;
    target.tvNickName = null;

    // Listeners are detached so the rows no longer call into the activity.
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
  }
}
