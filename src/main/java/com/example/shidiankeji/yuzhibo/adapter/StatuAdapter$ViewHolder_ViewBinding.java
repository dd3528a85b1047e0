/*
 * Fills the five views of a StatuAdapter.ViewHolder (status text, time, two connector lines and
 * the point icon) from a row view by id, and nulls them on unbind. Each lookup throws if the id is
 * absent or the view has a different type, so the statuitem layout must keep these ids and view
 * classes.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class StatuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatuAdapter.ViewHolder target;

  @UiThread
  public StatuAdapter$ViewHolder_ViewBinding(StatuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.statuimage, "field 'ivPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatuAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.line = null;
    target.line1 = null;
    target.ivPoint = null;
  }
}
