/*
 * Binds a SendImageViewHolder to its row. The constructor finds the avatar, image, time and
 * message-state views by id and writes them into the holder. unbind first clears target, so it can
 * run only once, then sets the same four fields to null.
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
import com.example.shidiankeji.yuzhibo.activity.live.widget.MsgStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$SendImageViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.SendImageViewHolder target;

  @UiThread
  public ChatMessageAdapter$SendImageViewHolder_ViewBinding(ChatMessageAdapter.SendImageViewHolder target,
      View source) {
    this.target = target;

    target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.civ_item_chat_send_image_avatar, "field 'avatarCiv'", CircleImageView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_item_chat_send_image_image, "field 'imageIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'timeTv'", TextView.class);
    // The cast to MsgStateView is checked, so a layout with another view type under this id fails
    // here rather than later at bind time.
    target.msgStateView = Utils.findRequiredViewAsType(source, R.id.msv_item_chat_send_image_msg_state_view, "field 'msgStateView'", MsgStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.SendImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarCiv = null;
    target.imageIv = null;
    target.timeTv = null;
    target.msgStateView = null;
  }
}
