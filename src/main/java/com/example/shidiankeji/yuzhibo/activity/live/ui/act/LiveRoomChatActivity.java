/*
 * Runs a full-screen chat between the user and one customer-service account over Tencent IM,
 * opened from a live room. On start it reads the service account from the intent extras, registers
 * as IM message listener and loads history; if the IM session is not logged in, it first asks the
 * app server for an identifier and signature and logs in with them. History arrives page by page
 * through pull-to-refresh, with lastMsg as the paging anchor and isFirstRefresh choosing the
 * scroll behaviour. Outgoing text and images are added to the adapter at once with state 1 and a
 * random UUID, then updated from the send callback by matching that UUID. Incoming messages from
 * the service account are appended as they arrive, and the listener is removed in onDestroy.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.ChatMessageAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.ChatMessageBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.ContentEmptyListenerUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PermissionUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PictureUtils;
import com.example.shidiankeji.yuzhibo.activity.live.util.StatusBarUtil;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.IMLoginResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播间-联系客服
 */
public class LiveRoomChatActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TIMMessageListener, OnRefreshListener, View.OnLayoutChangeListener {
    private static final String TAG = "LiveRoomChatActivity";
    /**
     * Alias for the activity, passed as context and listener from inside anonymous callbacks,
     * where this would mean the callback object.
     */
    private LiveRoomChatActivity self = this;
    @BindView(R.id.rv_dialog_live_room_chat_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_dialog_live_room_chart_customer_service)
    TextView tvCsTitle;
    @BindView(R.id.iv_live_room_chat_add)
    ImageView addIv;
    @BindView(R.id.ll_live_room_chat_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.et_live_room_chat_input)
    EditText inputEt;
    @BindView(R.id.btn_live_room_chat_send)
    Button btnSend;
    private ChatMessageAdapter chatMsgAdapter;
    @BindView(R.id.ll_photo_layout)
    ImageView photoLayout;
    @BindView(R.id.ll_camera_layout)
    ImageView cameraLayout;
    /**
     * The camera opening checks both entries; the album opening checks only the first, but still
     * requests both when it is missing.
     */
    private static final String perms[] = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @BindView(R.id.ll_live_room_chart_layout)
    LinearLayout chatLayout;
    @BindView(R.id.iv_dialog_live_room_chat_cancel)
    ImageView cancelBtn;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.srl_live_room_chat_refresh_layout)
    SmartRefreshLayout refreshLayout;
    String roomId;
    /**
     * Paging anchor for history: after each successful page it holds the last message of that page
     * and is passed back as the start point of the next request; it is null until the first page
     * arrives.
     */
    private TIMMessage lastMsg = null;
    /**
     * True until a history page loads successfully; it selects scroll-to-bottom on the first load
     * and keep-position on later pulls. A failed request leaves it true.
     */
    private boolean isFirstRefresh = true;

    @Override
    public int getContentViewId() {
        //设置状态栏全透明
        StatusBarUtil.setStatusBarFullTransparent(self);
        return R.layout.activity_live_room_chat;
    }

    /**
     * Service account identifier from the csIm extra; it is the send target, the history
     * conversation and the filter for incoming messages.
     */
    private String csim;
    private String csName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The top strip takes one sixth of the screen height, for example 1920 px tall gives 320
        // px; tapping it closes the activity (see onClick).
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (llTop != null) {
            llTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 6));
        }
        // Without extras, csim, csName and roomId stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            csim = bundle.getString("csIm");
            csName = bundle.getString("csName");
            roomId = bundle.getString("roomId");
        }
        tvCsTitle.setText("客服-" + csName);
        // The adapter and the message listener must exist before any history or incoming message
        // arrives, so they are set up before the login or history call.
        initRecyclerView();
        initIMMessageListener();
        initListener();
        // When already logged in, history loads directly; otherwise login runs first and history
        // is requested from its success callback.
        if (!IMUtil.isLoginIM()) {
            getIMLoginInfo();
        } else {
            getHistoryMsg(isFirstRefresh);
        }
    }

    /**
     * Asks the app server by POST for the IM identifier and user signature, then logs in with
     * them. A non-success response or a transport failure only shows a toast, and no history is
     * requested.
     */
    private void getIMLoginInfo() {
        Http.http().url("api/appUser/im.json")
                .post()
                .request(new HttpCallback<IMLoginResult>() {
                    @Override
                    public void success(IMLoginResult response) {
                        if (response.isSuccess()) {
                            loginIM(response.getObject().getIdentifier(), response.getObject().getUserSig());
                        } else {
                            toast(response.getMessage());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });
    }

    private void loginIM(String identifier, String userSig) {
        IMUtil.loginIM(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Three known login error codes get their own text from IMUtil.STATE; any other
                // code shows the SDK description.
                if (code == IMUtil.STATE.OTHER_DEVICE_LOGIN.code) {
                    toast(IMUtil.STATE.OTHER_DEVICE_LOGIN.msg);
                } else if (code == IMUtil.STATE.SIGN_EXPIRED.code) {
                    toast(IMUtil.STATE.SIGN_EXPIRED.msg);
                } else if (code == IMUtil.STATE.LOGIN_PERMISSION_FAILED.code) {
                    toast(IMUtil.STATE.LOGIN_PERMISSION_FAILED.msg);
                } else {
                    toast(desc);
                }
            }

            @Override
            public void onSuccess() {
                // History is requested only once login has succeeded.
                getHistoryMsg(isFirstRefresh);
            }
        });
    }

    private void initListener() {
        // The send button is shown only while the input holds text, so the send case in onClick is
        // normally reached with non-empty input.
        ContentEmptyListenerUtil.get().addEditTextAll(inputEt).addContentChangeListener(new ContentEmptyListenerUtil.IContentChangeListener() {
            @Override
            public void onTextChange(boolean isNotEmpty) {
                if (isNotEmpty) {
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.GONE);
                }
            }
        });
        // The activity itself reacts to container size changes in onLayoutChange.
        llContainer.addOnLayoutChangeListener(self);
    }

    private void sendSingleTextMessage(ChatMessageBean msg) {
        // The row for this message was added before the call; both callbacks set its state (1
        // sending, 2 sent, 3 failed) and refresh that row.
        IMUtil.sendSingleTextMsg(csim, msg.getTextMsg(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                toast("消息发送失败" + desc);
                Log.d(TAG, "onError: " + code + ":" + desc);
                msg.setMsgState(3);
                chatMsgAdapter.notifyItemChanged(chatMsgAdapter.getData().indexOf(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Finds the row by UUID and maps the SDK send status to the row state and
                // timestamp. If no row matches, position stays 0 and the first row is refreshed
                // instead.
                int position = 0;
                for (int i = 0; i < chatMsgAdapter.getData().size(); i++) {
                    ChatMessageBean item = chatMsgAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(item.getUuid()) && item.getUuid().equals(msg.getUuid())) {
                        switch (timMessage.status()) {
                            case Sending:
                                item.setMsgState(1);
                                item.setTimestamp(timMessage.timestamp());
                                break;
                            case SendFail:
                                item.setMsgState(3);
                                item.setTimestamp(timMessage.timestamp());
                                break;
                            case SendSucc:
                                item.setMsgState(2);
                                item.setTimestamp(timMessage.timestamp());
                                break;
                        }
                        position = i;
                    }
                }
                chatMsgAdapter.notifyItemChanged(position);
            }
        });
    }

    private void sendSingleImage(ChatMessageBean msg) {
        // Same flow as text sending, but the local file path of the picked or captured image is
        // sent.
        IMUtil.sendSingleImageMsg(csim, msg.getImageUrl(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Only this error code shows a toast; every error marks the picture failed.
                if (code == 20002) {
                    toast("图片发送失败,内部鉴权失败");
                }
                Log.d(TAG, "onError: " + code + ":" + desc);
                msg.setMsgState(3);
                chatMsgAdapter.notifyItemChanged(chatMsgAdapter.getData().indexOf(msg));
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                int position = 0;
                for (int i = 0; i < chatMsgAdapter.getData().size(); i++) {
                    ChatMessageBean item = chatMsgAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(item.getUuid()) && item.getUuid().equals(msg.getUuid())) {
                        switch (timMessage.status()) {
                            case Sending:
                                item.setMsgState(1);
                                item.setTimestamp(timMessage.timestamp());
                                break;
                            case SendFail:
                                item.setMsgState(3);
                                item.setTimestamp(timMessage.timestamp());
                                break;
                            case SendSucc:
                                item.setMsgState(2);
                                item.setTimestamp(timMessage.timestamp());
                                break;
                        }
                        position = i;
                    }
                }
                chatMsgAdapter.notifyItemChanged(position);
                // The picture selector cache is cleared only after a successful image send; after
                // an error it is kept.
                PictureUtils.clearCache(self);
            }
        });
    }

    /**
     * One handler for every bound view, dispatched by view id.
     */
    @OnClick({R.id.iv_live_room_chat_add, R.id.ll_camera_layout, R.id.ll_photo_layout, R.id.ll_top, R.id.iv_dialog_live_room_chat_cancel, R.id.btn_live_room_chat_send, R.id.et_live_room_chat_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_live_room_chat_send:
                // Builds an outgoing text row (type 1, state 1) with a fresh UUID and shows it at
                // the bottom before the network call. Clearing the input afterwards hides the send
                // button through the text listener.
                String inputTxt = inputEt.getText().toString();
                ChatMessageBean msg = new ChatMessageBean();
                msg.setTextMsg(inputTxt);
                msg.setUuid(UUID.randomUUID() + "");
                msg.setMsgType(1);
                msg.setMsgState(1);
                chatMsgAdapter.addData(msg);
                recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                sendSingleTextMessage(msg);
                inputEt.setText("");
                break;
            case R.id.et_live_room_chat_input:
                // Tapping the input closes the picture panel, while the add icon hides the
                // keyboard and toggles the panel, so these taps do not leave both open.
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_live_room_chat_add:
                hideInputMethod();
                showOrHideBottomLayout();
                break;
            case R.id.ll_camera_layout:
                // The camera needs both permissions; request code 909 is matched in
                // onActivityResult, and the permission answer comes back through
                // onRequestPermissionsResult.
                if (PermissionUtil.checkPermission(this, perms)) {
                    PictureUtils.openCamera(self, 909);
                } else {
                    PermissionUtil.requestPermission(this, "需要相关权限才能使用", 0, perms);
                }
                break;
            case R.id.ll_photo_layout:
                if (PermissionUtil.checkPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    // The album needs only storage read and opens for multiple selection with
                    // request code 188.
                    PictureUtils.openAlbumMore(self, 188);
                } else {
                    PermissionUtil.requestPermission(this, "需要相关权限才能使用", 0, perms);
                }
                break;
            case R.id.ll_top:
            case R.id.iv_dialog_live_room_chat_cancel:
                finish();
                break;
        }
    }

    /**
     * Toggles only between VISIBLE and GONE; an INVISIBLE panel is left as it is.
     */
    private void showOrHideBottomLayout() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (bottomLayout.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; the request code selects single-image camera handling or
        // multi-image album handling.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 909:// 接收照相的返回状态
                    setCameraChooseData(data);
                    break;
                case 188:// 接收选择图片的返回状态
                    setPhotoChooseData(data);
                    break;
            }
        }
    }

    /**
     * 设置照相选择的图片数据适配器
     */
    private void setCameraChooseData(@Nullable Intent cameraChooseIntent) {
        // Only the first returned item is used, and the compressed file is preferred when
        // compression ran. The row is type 2 (outgoing image) with state 1 until sendSingleImage
        // updates it.
        List<LocalMedia> cameraChooseData = PictureSelector.obtainMultipleResult(cameraChooseIntent);
        if (null != cameraChooseData && cameraChooseData.size() > 0) {
            LocalMedia media = cameraChooseData.get(0);
            if (null != chatMsgAdapter) {
                ChatMessageBean msg = new ChatMessageBean();
                msg.setMsgState(1);
                msg.setUuid(UUID.randomUUID() + "");
                msg.setMsgType(2);
                msg.setImageUrl(media.isCompressed() ? media.getCompressPath() : media.getPath());
                chatMsgAdapter.addData(msg);
                recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                sendSingleImage(msg);
            }
        }
    }

    /**
     * 设置选择图片适配器
     */
    private void setPhotoChooseData(@Nullable Intent photoChooseIntent) {
        List<LocalMedia> photoChooseData = PictureSelector.obtainMultipleResult(photoChooseIntent);
        if (null != photoChooseData && photoChooseData.size() > 0) {
            // Each picked image becomes its own row and its own send, in the order returned; each
            // gets a separate UUID, so the send callbacks update the right row.
            for (LocalMedia media : photoChooseData) {
                if (null != chatMsgAdapter) {
                    ChatMessageBean msg = new ChatMessageBean();
                    msg.setMsgState(1);
                    msg.setUuid(UUID.randomUUID() + "");
                    msg.setMsgType(2);
                    msg.setImageUrl(media.isCompressed() ? media.getCompressPath() : media.getPath());
                    chatMsgAdapter.addData(msg);
                    recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    sendSingleImage(msg);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions routes the result to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, self);
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the bottom exit animation after every finish, including the top-strip and cancel
        // taps.
        overridePendingTransition(R.anim.act_bottom_silent, R.anim.act_bottom_out);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        toast("用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toast("用户授权失败");
        // A permanently denied permission can only be granted from the system settings, so the
        // settings dialog is offered in that case.
        if (EasyPermissions.somePermissionPermanentlyDenied(self, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("需要使用权限").build().show();
        }
    }

    private void initIMMessageListener() {
        // Registers this activity for incoming IM messages; onDestroy removes it again.
        IMUtil.receiveMsg(self);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        if (list == null) {
            return false;
        }
        // Incoming rows are appended at the end, one row per text or image element; other element
        // types are skipped. Text rows (type 3) get a random UUID, while image rows (type 4) take
        // the UUID of the first image.
        for (TIMMessage msg : list) {
            // The peer is trimmed before it is compared with the service account. Messages from
            // other peers are skipped.
            if (!msg.getConversation().getPeer().trim().equals(csim)) {
                continue;
            }
            long ts = msg.timestamp(); // 发送时间

            String faceUrl = getFaceUrl(msg); // 头像
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem elem = msg.getElement(i);
                TIMElemType elemType = elem.getType();
                switch (elemType) {
                    case Text:
                        TIMTextElem timTextElem = (TIMTextElem) elem;
                        if (null != chatMsgAdapter) {
                            ChatMessageBean em = new ChatMessageBean();
                            em.setTimestamp(ts);
                            em.setUuid(UUID.randomUUID() + "");
                            em.setMsgType(3);
                            em.setTextMsg(timTextElem.getText());
                            em.setPeer(msg.getConversation().getPeer());

                            chatMsgAdapter.addData(em);
                            recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                        }
                        break;
                    case Image:
                        TIMImageElem timImageElem = (TIMImageElem) elem;
                        if (null != chatMsgAdapter) {
                            TIMImage timImage = timImageElem.getImageList().get(0);
                            ChatMessageBean em = new ChatMessageBean();
                            em.setUuid(timImage.getUuid());
                            em.setMsgType(4);
                            em.setPeer(msg.getConversation().getPeer());
                            em.setTimestamp(ts);
                            em.setFaceUrl(faceUrl);
                            em.setImageUrl(timImage.getUrl());
                            chatMsgAdapter.addData(em);
                            recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                        }
                        break;
                }
            }
        }
        return false;// 返回false表示消息继续向下传递
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh requests the next page anchored on lastMsg; before the first successful
        // load it acts like the first load and scrolls to the bottom.
        getHistoryMsg(isFirstRefresh);
    }

    private void getHistoryMsg(boolean isFirst) {
        // Requests up to 12 messages of the service conversation from lastMsg on. Both callbacks
        // end the refresh animation, so it stops on error too.
        IMUtil.getHistoryMsgFromNetwork(csim, 12, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                refreshLayout.finishRefresh();
                for (TIMMessage msg : list) {
                    long ts = msg.timestamp(); // 发送时间
                    String faceUrl = getFaceUrl(msg); // 头像
                    // Every message overwrites lastMsg, so after the loop it holds the page's
                    // final message, which is the anchor for the next pull.
                    lastMsg = msg;
                    // isSelf splits own messages (types 1 and 2) from the other side's messages
                    // (types 3 and 4).
                    if (msg.isSelf()) {
                        setDataFromSelf(msg, ts, faceUrl, isFirst);
                    } else {
                        setDataFromFriend(msg, ts, faceUrl, isFirst);
                    }
                }
                isFirstRefresh = false;
            }
        });
    }

    /**
     * Turns each text or image element of an own history message into a row with state 2 (sent).
     * On the first load it scrolls smoothly to the last row; on later pulls it pins the newly
     * inserted row to the top.
     */
    private void setDataFromSelf(TIMMessage msg, long ts, String faceUrl, boolean isFirst) {
        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);

            switch (elem.getType()) {
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem) elem;
                    ChatMessageBean em = new ChatMessageBean();
                    em.setMsgType(1);
                    em.setTextMsg(timTextElem.getText());
                    em.setTimestamp(ts);
                    em.setFaceUrl(faceUrl);
                    em.setMsgState(2);
                    if (isFirst) {
                        chatMsgAdapter.insertData(em);
                        recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    } else {
                        // The target is the number of rows added by this insert minus one: with 20
                        // rows before and 21 after, 21 - 20 - 1 = 0, so row 0 is placed at the top
                        // edge with zero offset.
                        int oldItemCount = chatMsgAdapter.getItemCount();
                        chatMsgAdapter.insertData(em);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(chatMsgAdapter.getItemCount() - oldItemCount - 1, 0);
                    }
                    break;
                case Image:
                    TIMImageElem timImageElem = (TIMImageElem) elem;
                    // An image element without images ends the whole method, so later elements of
                    // this message are not added.
                    if (timImageElem.getImageList() == null || timImageElem.getImageList().size() == 0) {
                        return;
                    }
                    TIMImage timImage = timImageElem.getImageList().get(0);
                    em = new ChatMessageBean();
                    em.setTimestamp(ts);
                    em.setUuid(timImage.getUuid());
                    em.setMsgType(2);
                    em.setImageUrl(timImage.getUrl());
                    em.setMsgState(2);
                    em.setFaceUrl(faceUrl);
                    if (isFirst) {
                        chatMsgAdapter.insertData(em);
                        recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    } else {
                        int oldItemCount = chatMsgAdapter.getItemCount();
                        chatMsgAdapter.insertData(em);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(chatMsgAdapter.getItemCount() - oldItemCount - 1, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Same as setDataFromSelf, but the rows are types 3 and 4 and carry the conversation peer
     * instead of a face URL; the scroll rules are identical.
     */
    private void setDataFromFriend(TIMMessage msg, long ts, String faceUrl, boolean isFirst) {

        for (int i = 0; i < msg.getElementCount(); ++i) {
            TIMElem elem = msg.getElement(i);
            switch (elem.getType()) {
                case Text:
                    TIMTextElem timTextElem = (TIMTextElem) elem;
                    ChatMessageBean em = new ChatMessageBean();
                    em.setMsgType(3);
                    em.setTextMsg(timTextElem.getText());

                    em.setMsgState(2);
                    em.setTimestamp(ts);
                    em.setPeer(msg.getConversation().getPeer());
                    if (isFirst) {
                        chatMsgAdapter.insertData(em);
                        recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    } else {
                        int oldItemCount = chatMsgAdapter.getItemCount();
                        chatMsgAdapter.insertData(em);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(chatMsgAdapter.getItemCount() - oldItemCount - 1, 0);
                    }
                    break;
                case Image:
                    TIMImageElem timImageElem = (TIMImageElem) elem;
                    if (timImageElem.getImageList() == null || timImageElem.getImageList().size() == 0) {
                        return;
                    }
                    TIMImage timImage = timImageElem.getImageList().get(0);
                    em = new ChatMessageBean();
                    em.setUuid(timImage.getUuid());
                    em.setMsgType(4);
                    em.setImageUrl(timImage.getUrl());
                    em.setMsgState(2);
                    em.setTimestamp(ts);
                    em.setPeer(msg.getConversation().getPeer());
                    if (isFirst) {
                        chatMsgAdapter.insertData(em);
                        recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    } else {
                        int oldItemCount = chatMsgAdapter.getItemCount();
                        chatMsgAdapter.insertData(em);
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(chatMsgAdapter.getItemCount() - oldItemCount - 1, 0);
                    }
                    break;
            }
        }

    }

    private String getFaceUrl(TIMMessage msg) {
        msg.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            String faceUrl = "";

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                faceUrl = timUserProfile.getFaceUrl();
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        return "";
    }

    private void initRecyclerView() {
        // Pull-to-refresh is wired before the first history request. The vertical, non-reversed
        // layout puts index 0 at the top.
        refreshLayout.setOnRefreshListener(self);
        chatMsgAdapter = new ChatMessageAdapter(self);
        linearLayoutManager = new LinearLayoutManager(self, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chatMsgAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initIMMessageListener, so no IM callbacks reach the
        // destroyed activity.
        IMUtil.removeMessageListener(self);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picture panel; only the next press leaves the activity.
        if (bottomLayout != null && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // When the container's bottom edge moves up compared with the previous layout, the list is
        // laid out again, and the scroll call is posted so that it runs after that layout pass.
        if (oldBottom != -1 && oldBottom > bottom) {
            recyclerView.requestLayout();
            recyclerView.post(new Runnable() {

                @Override
                public void run() {
                    recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() + 1);

                }
            });
        }
    }
}
