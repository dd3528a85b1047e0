/*
 * Binds the level explanation screen's toolbar, task list, level view and note text by id into the
 * activity's fields, and clears them again on unbind. No click handlers are bound here, so there
 * are no listener views to release.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.widget.FanLevelView;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;

public class LevelExplanationActivity_ViewBinding implements Unbinder {
  private LevelExplanationActivity target;

  @UiThread
  public LevelExplanationActivity_ViewBinding(LevelExplanationActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelExplanationActivity_ViewBinding(LevelExplanationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_level_explanation_toolbar, "field 'toolbar'", Toolbar.class);
    target.dailyTaskList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_level_explanation_daily_task_recycler_view, "field 'dailyTaskList'", RecyclerView.class);
    target.fanLevelView = Utils.findRequiredViewAsType(source, R.id.flv_fan_view, "field 'fanLevelView'", FanLevelView.class);
    target.tvLevelNote = Utils.findRequiredViewAsType(source, R.id.tv_level_note, "field 'tvLevelNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelExplanationActivity target = this.target;
    // A second unbind finds target null and throws, so each binding unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dailyTaskList = null;
    target.fanLevelView = null;
    target.tvLevelNote = null;
  }
}
