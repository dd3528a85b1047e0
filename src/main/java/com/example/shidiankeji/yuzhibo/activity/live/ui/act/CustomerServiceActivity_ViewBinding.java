/*
 * Binds the customer service chat screen's views into the activity's fields. Clicks on the send
 * button, the input box, the camera and photo items and the add icon all go to the activity's
 * single onClick, which tells them apart by view id. The five clickable views are also kept here
 * so that unbind can remove their listeners. unbind then clears every bound field and may run only
 * once.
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
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * One field per clickable view, each holding the view whose listener unbind must clear.
   */
  private View sendClickView;
  private View inputClickView;
  private View cameraClickView;
  private View photoClickView;
  private View addClickView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Searches the window's decor view, so every id must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling are only looked up and type-checked; a missing id throws with
    // the field name in the message.
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_room_chart_layout, "field 'chatLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_live_room_chat_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_live_room_chat_send, "field 'btnSend'", Button.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input box forwards taps to onClick in addition to taking text.
    view = Utils.findRequiredView(source, R.id.et_live_room_chat_input, "field 'inputEt' and method 'onClick'");
    target.inputEt = Utils.castView(view, R.id.et_live_room_chat_input, "field 'inputEt'", EditText.class);
    inputClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_layout, "field 'cameraLayout' and method 'onClick'");
    // cameraLayout and photoLayout are cast to ImageView, so the views with these ids must be
    // image views.
    target.cameraLayout = Utils.castView(view, R.id.ll_camera_layout, "field 'cameraLayout'", ImageView.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_layout, "field 'photoLayout' and method 'onClick'");
    target.photoLayout = Utils.castView(view, R.id.ll_photo_layout, "field 'photoLayout'", ImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_room_chat_bottom, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_room_chat_add, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.iv_live_room_chat_add, "field 'addIv'", ImageView.class);
    addClickView = view;
    // Each listener is a separate debouncing wrapper, but all of them reach the same onClick with
    // the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dialog_live_room_chat_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_live_room_chat_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tl_toolbar, "field 'toolbar'", Toolbar.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
    target.btnSend = null;
    target.inputEt = null;
    target.cameraLayout = null;
    target.photoLayout = null;
    target.bottomLayout = null;
    target.addIv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.llContainer = null;
    target.tvName = null;

    // Listeners are removed from the kept views so those views no longer hold the activity after
    // unbinding.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    inputClickView.setOnClickListener(null);
    inputClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
