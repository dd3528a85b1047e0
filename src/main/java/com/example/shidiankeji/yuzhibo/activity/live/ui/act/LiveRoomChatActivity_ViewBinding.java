/*
 * Binds the chat screen's views to LiveRoomChatActivity's fields and wires the clickable ones to
 * the activity's single onClick method, using Butter Knife. The constructor looks up each view by
 * id under the source view and stores it on the target. It keeps its own references to the seven
 * clickable views so that unbind can detach their listeners later. The binding must be created
 * after the activity's layout is set, and unbind may run only once; a second call throws.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveRoomChatActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; it is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private LiveRoomChatActivity target;

  /**
   * The clickable views are kept separately from the target's fields because unbind clears those
   * fields first but still needs these views to remove their listeners.
   */
  private View sendView;

  private View cancelView;

  private View inputView;

  private View topView;

  private View cameraView;

  private View photoView;

  private View addView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found, provided the layout has already been set.
   */
  @UiThread
  public LiveRoomChatActivity_ViewBinding(LiveRoomChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomChatActivity_ViewBinding(final LiveRoomChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once, then cast and also kept
    // locally, so the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_live_room_chat_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_live_room_chat_send, "field 'btnSend'", Button.class);
    sendView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. Every clickable view calls the same onClick with itself as the argument, so that
    // one handler has to tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_room_chart_layout, "field 'chatLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_live_room_chat_cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.iv_dialog_live_room_chat_cancel, "field 'cancelBtn'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text input is also a click target, so taps on the field reach onClick as well as opening
    // the keyboard.
    view = Utils.findRequiredView(source, R.id.et_live_room_chat_input, "field 'inputEt' and method 'onClick'");
    target.inputEt = Utils.castView(view, R.id.et_live_room_chat_input, "field 'inputEt'", EditText.class);
    inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_layout, "field 'cameraLayout' and method 'onClick'");
    target.cameraLayout = Utils.castView(view, R.id.ll_camera_layout, "field 'cameraLayout'", ImageView.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_layout, "field 'photoLayout' and method 'onClick'");
    target.photoLayout = Utils.castView(view, R.id.ll_photo_layout, "field 'photoLayout'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_room_chat_bottom, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_room_chat_add, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.iv_live_room_chat_add, "field 'addIv'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and refresh views are bound for use only and get no click listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dialog_live_room_chat_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_room_chat_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCsTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_live_room_chart_customer_service, "field 'tvCsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other steps means a second call fails at the check above
    // rather than partway through.
    this.target = null;

    target.llContainer = null;
    target.btnSend = null;
    target.chatLayout = null;
    target.cancelBtn = null;
    target.inputEt = null;
    target.llTop = null;
    target.cameraLayout = null;
    target.photoLayout = null;
    target.bottomLayout = null;
    target.addIv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCsTitle = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity,
    // so the views no longer keep the activity reachable.
    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    inputView.setOnClickListener(null);
    inputView = null;
    topView.setOnClickListener(null);
    topView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
