/*
 * Fills a ReceiveImageHolder's avatar, image and time fields with views from an inflated row, and
 * can later clear them again. The constructor looks up each view by id and stores it in the
 * holder. unbind may run once and then sets those fields back to null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatMessageAdapter$ReceiveImageHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.ReceiveImageHolder target;

  @UiThread
  public ChatMessageAdapter$ReceiveImageHolder_ViewBinding(ChatMessageAdapter.ReceiveImageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain all three.
    target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.civ_item_chat_receive_image_avatar, "field 'avatarCiv'", CircleImageView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_item_chat_receive_image_image, "field 'imageIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.ReceiveImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarCiv = null;
    target.imageIv = null;
    target.timeTv = null;
  }
}
