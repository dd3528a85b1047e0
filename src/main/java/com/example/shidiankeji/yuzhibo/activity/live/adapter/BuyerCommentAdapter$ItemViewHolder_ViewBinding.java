/*
 * Fills the five view fields of a comment row holder from its inflated row by ID, failing at once
 * if any required view is missing or has the wrong type, and clears them all in unbind so the
 * holder no longer references those views.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyerCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BuyerCommentAdapter.ItemViewHolder target;

  @UiThread
  public BuyerCommentAdapter$ItemViewHolder_ViewBinding(BuyerCommentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error thrown when the ID is
    // absent or the view is not of the requested class.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_live_room_comment_content, "field 'contentTv'", TextView.class);
    target.commentByNameTv = Utils.findRequiredViewAsType(source, R.id.tv_live_room_comment_name, "field 'commentByNameTv'", TextView.class);
    target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_room_comment_time, "field 'commentTimeTv'", TextView.class);
    target.avatarCiv = Utils.findRequiredViewAsType(source, R.id.civ_live_room_comment_avatar, "field 'avatarCiv'", CircleImageView.class);
    target.imageRv = Utils.findRequiredViewAsType(source, R.id.rv_live_room_comment_image_recycler_view, "field 'imageRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerCommentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before its fields, so a repeated unbind hits the check above
    // and throws.
    this.target = null;

    target.contentTv = null;
    target.commentByNameTv = null;
    target.commentTimeTv = null;
    target.avatarCiv = null;
    target.imageRv = null;
  }
}
