/*
 * Fills the three view fields of a logistics row holder by id and clears them on unbind. A lookup
 * throws if a view is missing or has the wrong class.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class LogisticsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsInfoAdapter.ViewHolder target;

  @UiThread
  public LogisticsInfoAdapter$ViewHolder_ViewBinding(LogisticsInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.ivPoint = null;
  }
}
