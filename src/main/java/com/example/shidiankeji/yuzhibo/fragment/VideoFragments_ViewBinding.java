/*
 * Binds three views of VideoFragments and wires two click handlers: tapping the video view calls
 * pauseVideo and tapping the play icon calls plays. The clicked views are also kept in their own
 * fields so that unbind can remove the listeners after setting the fragment's view fields to null.
 * unbind throws if the bindings were already cleared.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class VideoFragments_ViewBinding implements Unbinder {
  private VideoFragments target;

  private View pauseVideoClickView;

  private View playsClickView;

  @UiThread
  public VideoFragments_ViewBinding(final VideoFragments target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.vv_video, "field 'videoView' and method 'pauseVideo'");
    target.videoView = Utils.castView(view, R.id.vv_video, "field 'videoView'", VideoView.class);
    pauseVideoClickView = view;
    // Debounced, so quick repeated taps call pauseVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseVideo();
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The same pattern as the video view: this single view is both the imagePlay field and the
    // source of the plays click.
    view = Utils.findRequiredView(source, R.id.plays, "field 'imagePlay' and method 'plays'");
    target.imagePlay = Utils.castView(view, R.id.plays, "field 'imagePlay'", ImageView.class);
    playsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plays();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.image = null;
    target.imagePlay = null;

    // Removing the listeners drops their hold on the fragment, which the anonymous classes keep
    // through the final target parameter.
    pauseVideoClickView.setOnClickListener(null);
    pauseVideoClickView = null;
    playsClickView.setOnClickListener(null);
    playsClickView = null;
  }
}
