/*
 * Binds a SendTextHolder: the avatar, message text, time and send-state indicator are looked up by
 * id in the inflated row and stored in the holder. unbind reverses this exactly once and throws if
 * called again.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.widget.MsgStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$SendTextHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.SendTextHolder target;

  @UiThread
  public ChatMessageAdapter$SendTextHolder_ViewBinding(ChatMessageAdapter.SendTextHolder target,
      View source) {
    this.target = target;

    target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.civ_item_chat_send_text_avatar, "field 'avatarCiv'", CircleImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tv_item_chat_send_text_msg, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'timeTv'", TextView.class);
    // Only the two sent-message holders have this field; the adapter calls showSending,
    // showSuccess or showFailed on it according to the message state.
    target.msgStateView = Utils.findRequiredViewAsType(source, R.id.msv_item_chat_send_text_msg_state_view, "field 'msgStateView'", MsgStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.SendTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarCiv = null;
    target.messageTv = null;
    target.timeTv = null;
    // Setting every field to null lets the holder drop its references to the row's views.
    target.msgStateView = null;
  }
}
