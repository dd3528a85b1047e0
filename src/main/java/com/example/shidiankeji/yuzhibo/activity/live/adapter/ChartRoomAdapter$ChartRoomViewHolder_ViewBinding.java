/*
 * Binds the single message TextView of a chat-room row holder by ID when constructed on the UI
 * thread, and nulls it on unbind; a second unbind throws because the stored target has already
 * been cleared.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class ChartRoomAdapter$ChartRoomViewHolder_ViewBinding implements Unbinder {
  private ChartRoomAdapter.ChartRoomViewHolder target;

  @UiThread
  public ChartRoomAdapter$ChartRoomViewHolder_ViewBinding(ChartRoomAdapter.ChartRoomViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row layout lacks this ID or the view found is not a TextView.
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_item_message, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartRoomAdapter.ChartRoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
  }
}
