/*
 * Binds LiveRoomCommentActivity's toolbar, refresh layout and comment list to its fields with
 * Butter Knife and clears them in unbind. None of these views gets a click listener here.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRoomCommentActivity_ViewBinding implements Unbinder {
  private LiveRoomCommentActivity target;

  @UiThread
  public LiveRoomCommentActivity_ViewBinding(LiveRoomCommentActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomCommentActivity_ViewBinding(LiveRoomCommentActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type; the quoted text names the field in the
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_live_room_comment_toolbar, "field 'toolbar'", Toolbar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_room_comment_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.rv_live_room_comment_recycler_view, "field 'commentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomCommentActivity target = this.target;
    // A second unbind throws here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smartRefreshLayout = null;
    target.commentList = null;
  }
}
