/*
 * Finds the video view, its surrounding layout and the play icon by id and assigns them to the
 * fragment's fields. unbind sets the fields to null so the fragment holds no views once its layout
 * is gone, and it throws if called a second time.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.util.FullView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video_view, "field 'videoView'", FullView.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ll_video = null;
    target.iv_play = null;
  }
}
