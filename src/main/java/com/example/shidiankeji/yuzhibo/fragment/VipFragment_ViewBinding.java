/*
 * Connects a VipFragment to its inflated layout. The constructor finds seventeen required views by
 * id, casts each to the field's type and stores it on the fragment. It then gives six more views a
 * debounced click listener that calls one of the fragment's action methods. Each clickable view is
 * kept in its own field so unbind can detach its listener. unbind may run once, after the
 * constructor: it clears the target reference first, then nulls every bound field and removes
 * every listener.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null here is how unbind detects a
   * second call.
   */
  private VipFragment target;

  /**
   * Each of these six fields holds one clickable view found in the constructor; they exist only so
   * unbind can remove that view's listener.
   */
  private View view2131296785;

  private View view2131296444;

  private View view2131296791;

  private View view2131297040;

  private View view2131296824;

  private View view2131296801;

  /**
   * source must contain every id used below; findRequiredView throws when an id is missing, so a
   * layout without one fails here rather than leaving a field null.
   */
  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so every result is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.level_pb, "field 'progressBar'", ProgressBar.class);
    target.textLievel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'textLievel'", TextView.class);
    target.goodsRc = Utils.findRequiredViewAsType(source, R.id.select_goos_rc, "field 'goodsRc'", RecyclerView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.avtar, "field 'circleImageView'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'tv_nickname'", TextView.class);
    target.tvMonthEstimate = Utils.findRequiredViewAsType(source, R.id.tv_month_estimate, "field 'tvMonthEstimate'", TextView.class);
    target.tvMothReal = Utils.findRequiredViewAsType(source, R.id.monthreal, "field 'tvMothReal'", TextView.class);
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.total_profit, "field 'tvTotalProfit'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'tv_balance'", TextView.class);
    target.tvTotalGift = Utils.findRequiredViewAsType(source, R.id.totalgift, "field 'tvTotalGift'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'tvVip'", TextView.class);
    target.tvNextVip = Utils.findRequiredViewAsType(source, R.id.end_level, "field 'tvNextVip'", TextView.class);
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'tvInvitation'", TextView.class);
    target.tvTodayInvivtation = Utils.findRequiredViewAsType(source, R.id.todayInvitation, "field 'tvTodayInvivtation'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.team, "field 'tvTeam'", TextView.class);
    target.tvNextInvittion = Utils.findRequiredViewAsType(source, R.id.nextInvitation, "field 'tvNextInvittion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recoment, "method 'start'");
    view2131296785 = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one in quick succession, so a
    // double tap calls start() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = Utils.findRequiredView(source, R.id.copytext, "method 'copy'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'shareWx'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWx();
      }
    });
    // Both this view and the one below call staratSelectGoodsActivity; they still need separate
    // fields so each listener can be removed.
    view = Utils.findRequiredView(source, R.id.shopping, "method 'staratSelectGoodsActivity'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.staratSelectGoodsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'staratSelectGoodsActivity'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.staratSelectGoodsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdrablel, "method 'startWithdrawbleActivity'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWithdrawbleActivity();
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a repeated call throw instead of running the
   * clean-up twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer refers to its old views, and any of its code
    // that reads these fields gets null.
    target.progressBar = null;
    target.textLievel = null;
    target.goodsRc = null;
    target.userId = null;
    target.circleImageView = null;
    target.tv_nickname = null;
    target.tvMonthEstimate = null;
    target.tvMothReal = null;
    target.tvTotalProfit = null;
    target.tv_balance = null;
    target.tvTotalGift = null;
    target.tvVip = null;
    target.tvNextVip = null;
    target.tvInvitation = null;
    target.tvTodayInvivtation = null;
    target.tvTeam = null;
    target.tvNextInvittion = null;

    // Each listener is removed before its field is nulled, because that field is this class's only
    // reference to the view.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
  }
}
