/*
 * Wires the five views of one recording row into its holder's fields, then clears them on unbind.
 * The constructor looks up each view by id in the row layout. unbind drops the holder reference
 * and nulls those fields so the holder no longer keeps the row's views.
 */
package com.example.shidiankeji.yuzhibo.activity.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class LiveRecordingMultiAdapter$LiveRecordingViewHolder_ViewBinding implements Unbinder {
  private LiveRecordingMultiAdapter.LiveRecordingViewHolder target;

  @UiThread
  public LiveRecordingMultiAdapter$LiveRecordingViewHolder_ViewBinding(
      LiveRecordingMultiAdapter.LiveRecordingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.iv_live_recording_image, "field 'imageIv'", ImageView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.iv_live_recording_delete, "field 'deleteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_recording_live_title, "field 'titleTv'", TextView.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_live_recording_release_time, "field 'releaseTimeTv'", TextView.class);
    target.checkBoxCb = Utils.findRequiredViewAsType(source, R.id.cb_live_recording_check, "field 'checkBoxCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordingMultiAdapter.LiveRecordingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeat call be detected by the check above.
    this.target = null;

    target.imageIv = null;
    target.deleteIv = null;
    target.titleTv = null;
    target.releaseTimeTv = null;
    target.checkBoxCb = null;
  }
}
