/*
 * Shows a one-to-one chat with the peer whose id arrives in the "csIm" extra, loading history page
 * by page and appending live messages. History and live messages from the IM SDK are turned into
 * ChatMessageBean rows for ChatMessageAdapter; locally sent text and images are shown at once as
 * pending rows and updated when the send callback reports a status. If the user is not yet logged
 * into IM, login credentials are fetched over HTTP, login runs, and only then is the first history
 * page requested. The fields lastMsg and isFirstRefresh carry the paging cursor and the first-page
 * flag between history loads.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.IMLoginResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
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
 * The activity registers itself as the permission callback, the IM message listener, the
 * pull-to-refresh listener and the container's layout listener, so each of those events arrives in
 * a method of this class.
 */
public class CustomerServiceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, TIMMessageListener, OnRefreshListener,View.OnLayoutChangeListener{

    /**
     * Reference to this activity, handed to listeners, adapters and helpers so anonymous inner
     * classes can pass the activity without writing the qualified outer this.
     */
    private CustomerServiceActivity self=this;
    @BindView(R.id.tl_toolbar)
    Toolbar toolbar;

    @BindView(R.id.srl_live_room_chat_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_live_room_chat_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.ll_live_room_chart_layout)
    LinearLayout chatLayout;
    @BindView(R.id.rv_dialog_live_room_chat_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_live_room_chat_input)
    EditText inputEt;
    @BindView(R.id.iv_live_room_chat_add)
    ImageView addIv;
    @BindView(R.id.btn_live_room_chat_send)
    Button btnSend;
    @BindView(R.id.ll_photo_layout)
    ImageView photoLayout;
    @BindView(R.id.ll_camera_layout)
    ImageView cameraLayout;
    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private ChatMessageAdapter chatMsgAdapter;
    private LinearLayoutManager linearLayoutManager;


    private static final String TAG = "LiveRoomChatActivity";

    /**
     * Both storage-read and camera permissions, checked before opening the camera and requested
     * for both the camera and album paths.
     */
    private static final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Paging cursor for history: null before the first load, then set to each message of a
     * returned page in turn, so after a page it holds that page's final message and the next
     * request continues from there.
     */
    private TIMMessage lastMsg = null;
    /**
     * True until the first history page succeeds; it selects between the scroll-to-end path for
     * the first page and the keep-position path for older pages.
     */
    private boolean isFirstRefresh = true;
    /**
     * Peer id of the conversation, used for the read mark, history, sending and for filtering
     * incoming messages; it stays null when the intent has no extras.
     */
    private String csim;
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Extras are read before anything else, because csim must be set before history is loaded,
        // messages are sent, or the conversation is looked up below.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            csim = bundle.getString("csIm");
            title = bundle.getString("title");
            toolbar.setTitle(title);
            tvName.setText(bundle.getString("csIm"));
        }
        // The adapter must exist before initListener runs, since initListener sets a photo click
        // listener on chatMsgAdapter; swapping these calls would dereference a null adapter.
        initRecyclerView();
        initIMMessageListener();
        initListener();
        // When IM is not logged in, history is loaded later from loginIM's success callback;
        // otherwise the first page is requested now.
        if (!IMUtil.isLoginIM()){
            getIMLoginInfo();
        }else {
            getHistoryMsg(isFirstRefresh);
        }


        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        inputEt.requestFocusFromTouch();


        //清空该会话的未读消息
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, csim).setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        toolbar.setOnLeftClickListener(new Toolbar.OnLeftClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The send button is visible only while the input holds text, so an empty message cannot
        // be sent from the button; clearing the input after sending hides it again.
        ContentEmptyListenerUtil.get().addEditTextAll(inputEt)
                .addContentChangeListener(new ContentEmptyListenerUtil.IContentChangeListener() {
                    @Override
                    public void onTextChange(boolean notEmpty) {
                        btnSend.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
                    }
                });

        // Layout changes of the container drive onLayoutChange, which keeps the newest message in
        // view when the container's bottom edge moves up.
        llContainer.addOnLayoutChangeListener(self);

        chatMsgAdapter.setOnPhotoClickListener(new ChatMessageAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(String url) {
                // Tapping an image bubble opens the full-size viewer with that image's url.
                PhotoViewActivity.toThisActivity(self, url);
            }
        });
    }

    /**
     * 异步查询发信人资料，返回值恒为空串
     */
    private String getFaceUrl(TIMMessage message) {
        // The callback below runs asynchronously and writes only its own field, so the value
        // returned here is the initial empty string whatever the profile lookup later yields.
        String faceUrl = "";
        message.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            String senderFaceUrl = "";

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                senderFaceUrl = timUserProfile.getFaceUrl();
            }
        });
        return faceUrl;
    }

    /**
     * Loads one page of history for csim starting after lastMsg and hands each message to the self
     * or peer builder; isFirst is passed through so the builders know whether to scroll to the end
     * or keep the reading position.
     */
    private void getHistoryMsg(final boolean isFirst) {
        //网络获取
        int getCount = 12;
        IMUtil.getHistoryMsgFromNetwork(csim, getCount, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "onError: " + code + ":" + desc);
                // The refresh indicator is stopped on failure as well, so a failed pull does not
                // leave the spinner running.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                refreshLayout.finishRefresh();
                //本次加载一页聊天记录
                for (TIMMessage msg : timMessages) {
                    long timestamp = msg.timestamp();
                    String faceUrl = getFaceUrl(msg);
                    // Overwritten for every message, so the cursor ends on the page's final
                    // element and the next pull asks for messages beyond it.
                    lastMsg = msg;
                    if (msg.isSelf()) {//是自己发送的信息
                        setDataFromSelf(msg, timestamp, faceUrl, isFirst);
                    } else {//对方发来的信息
                        setDataFromFriend(msg, timestamp, faceUrl, isFirst);
                    }
                }
                // Cleared after any successful page, even an empty one, so every later pull uses
                // the keep-position branch.
                isFirstRefresh = false;
            }
        });

    }

    /**
     * Builds peer rows for each element of a history message: images become type 4 with the first
     * image's uuid and url, text becomes type 3, and both get state 2 (sent) plus the conversation
     * peer. Element types other than image and text are skipped.
     */
    private void setDataFromFriend(TIMMessage message, long timestamp, String faceUrl, final boolean isFirst) {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Image: {
                    TIMImageElem image = (TIMImageElem) elem;
                    // An image element without images ends the whole method, so elements after it
                    // in the same message are not added.
                    if (null != image.getImageList() && image.getImageList().size() != 0) {
                        TIMImage timImage = image.getImageList().get(0);
                        ChatMessageBean chatMessageBean = new ChatMessageBean();
                        chatMessageBean.setUuid(timImage.getUuid());
                        chatMessageBean.setMsgType(4);
                        chatMessageBean.setImageUrl(timImage.getUrl());
                        chatMessageBean.setMsgState(2);
                        chatMessageBean.setTimestamp(timestamp);
                        chatMessageBean.setPeer(message.getConversation().getPeer());
                        // For the first page each row is inserted and the list smooth-scrolls to
                        // the last position, showing the newest history.
                        if (isFirst) {
                            chatMsgAdapter.insertData(chatMessageBean);
                            recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                        } else {
                            // For older pages the item count is taken before and after inserting;
                            // when insertData adds one row the difference is 1, so
                            // scrollToPositionWithOffset(0, 0) pins the view to position 0 with no
                            // offset.
                            int lastDataCount = chatMsgAdapter.getItemCount();
                            chatMsgAdapter.insertData(chatMessageBean);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int moveDistance = chatMsgAdapter.getItemCount() - lastDataCount;
                            layoutManager.scrollToPositionWithOffset(moveDistance - 1, 0);
                        }
                    } else {
                        return;
                    }
                }
                break;
                case Text: {
                    TIMTextElem text = (TIMTextElem) elem;
                    ChatMessageBean chatMessageBean = new ChatMessageBean();
                    chatMessageBean.setMsgType(3);
                    chatMessageBean.setTextMsg(text.getText());
                    chatMessageBean.setMsgState(2);
                    chatMessageBean.setTimestamp(timestamp);
                    chatMessageBean.setPeer(message.getConversation().getPeer());
                    if (isFirst) {
                        chatMsgAdapter.insertData(chatMessageBean);
                        recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    } else {
                        int lastDataCount = chatMsgAdapter.getItemCount();
                        chatMsgAdapter.insertData(chatMessageBean);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int moveDistance = chatMsgAdapter.getItemCount() - lastDataCount;
                        layoutManager.scrollToPositionWithOffset(moveDistance - 1, 0);
                    }
                }
                break;
            }
        }
    }

    /**
     * Same element walk as setDataFromFriend but for the user's own messages: images become type 2
     * and text type 1, both with state 2 and the given faceUrl, and no peer is set.
     */
    private void setDataFromSelf(TIMMessage message, long timestamp, String faceUrl, final boolean isFirst) {
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            switch (elem.getType()) {
                case Image: {
                    TIMImageElem image = (TIMImageElem) elem;
                    if (null != image.getImageList() && image.getImageList().size() != 0) {
                        TIMImage timImage = image.getImageList().get(0);
                        ChatMessageBean chatMessageBean = new ChatMessageBean();
                        chatMessageBean.setTimestamp(timestamp);
                        chatMessageBean.setUuid(timImage.getUuid());
                        chatMessageBean.setMsgType(2);
                        chatMessageBean.setImageUrl(timImage.getUrl());
                        chatMessageBean.setMsgState(2);
                        chatMessageBean.setFaceUrl(faceUrl);
                        if (isFirst) {
                            chatMsgAdapter.insertData(chatMessageBean);
                            recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                        } else {
                            int lastDataCount = chatMsgAdapter.getItemCount();
                            chatMsgAdapter.insertData(chatMessageBean);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int moveDistance = chatMsgAdapter.getItemCount() - lastDataCount;
                            layoutManager.scrollToPositionWithOffset(moveDistance - 1, 0);
                        }
                    } else {
                        // As in the peer builder, an image element with an empty or null image
                        // list stops processing of the remaining elements of this message.
                        return;
                    }
                }
                break;
                case Text: {
                    TIMTextElem text = (TIMTextElem) elem;
                    ChatMessageBean chatMessageBean = new ChatMessageBean();
                    chatMessageBean.setMsgType(1);
                    chatMessageBean.setTextMsg(text.getText());
                    chatMessageBean.setTimestamp(timestamp);
                    chatMessageBean.setFaceUrl(faceUrl);
                    chatMessageBean.setMsgState(2);
                    if (isFirst) {
                        chatMsgAdapter.insertData(chatMessageBean);
                        recyclerView.smoothScrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    } else {
                        int lastDataCount = chatMsgAdapter.getItemCount();
                        chatMsgAdapter.insertData(chatMessageBean);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int moveDistance = chatMsgAdapter.getItemCount() - lastDataCount;
                        layoutManager.scrollToPositionWithOffset(moveDistance - 1, 0);
                    }
                }
                break;
            }
        }
    }

    /**
     * Registers this activity with IMUtil as the receiver of new messages; onDestroy removes it
     * again.
     */
    private void initIMMessageListener() {
        IMUtil.receiveMsg(self);
    }

    private void initRecyclerView() {
        // Pull-to-refresh loads older history through onRefresh.
        refreshLayout.setOnRefreshListener(self);
        chatMsgAdapter = new ChatMessageAdapter(self);
        // Vertical, not reversed, so index 0 is the top row and new rows appended with addData
        // appear at the bottom.
        linearLayoutManager = new LinearLayoutManager(self, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chatMsgAdapter);
    }


    /**
     * 发送文字
     */
    private void sendSingleTextMessage(final ChatMessageBean msg) {
        IMUtil.sendSingleTextMsg(csim, msg.getTextMsg(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Only error 20002 gets a toast. Every error code is logged and marks the bubble
                // failed.
                if (code == 20002) {
                    toast("消息发送失败,内部鉴权失败");
                }
                Log.d(TAG, "onError: " + code + ":" + desc);
                msg.setMsgState(3);
                // indexOf finds the row by identity or equality with the same bean that onClick
                // added, so the exact bubble that failed is redrawn.
                chatMsgAdapter.notifyItemChanged(chatMsgAdapter.getData().indexOf(msg));
            }

            @Override
            public void onSuccess(TIMMessage msgCallBack) {
                String faceUrl = getFaceUrl(msgCallBack);
                Log.d(TAG, "onSuccess: " + faceUrl);
                // Stays 0 if no row carries the bean's uuid, in which case row 0 is the one
                // refreshed.
                int updatePosition = 0;//需要更新的聊天信息的索引
                for (int i = 0; i < chatMsgAdapter.getData().size(); i++) {
                    ChatMessageBean item = chatMsgAdapter.getData().get(i);
                    // Rows are matched by the random uuid assigned in onClick; rows with an empty
                    // uuid are ignored, so only locally created pending messages can match.
                    if (!TextUtils.isEmpty(item.getUuid()) && item.getUuid().equals(msg.getUuid())) {
                        // Status mapping used throughout: Sending gives 1, SendFail gives 3 and
                        // SendSucc gives 2, each also taking the SDK's timestamp.
                        switch (msgCallBack.status()) {
                            case Sending:
                                item.setMsgState(1);
                                item.setTimestamp(msgCallBack.timestamp());
                                break;
                            case SendFail:
                                item.setMsgState(3);
                                item.setTimestamp(msgCallBack.timestamp());
                                break;
                            case SendSucc:
                                item.setMsgState(2);
                                item.setTimestamp(msgCallBack.timestamp());
                                break;
                        }
                        item.setFaceUrl(faceUrl);
                        updatePosition = i;
                    }
                }
                chatMsgAdapter.notifyItemChanged(updatePosition);
            }
        });
    }

    /**
     * 发送图片
     */
    private void sendSingleImage(final ChatMessageBean msg) {

        IMUtil.sendSingleImageMsg(csim, msg.getImageUrl(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Only error code 20002 shows a toast; every failure is logged and the row is
                // marked state 3.
                if (code == 20002) {
                    toast("图片发送失败,内部鉴权失败");
                }
                Log.d(TAG, "onError: " + code + ":" + desc);
                msg.setMsgState(3);
                chatMsgAdapter.notifyItemChanged(chatMsgAdapter.getData().indexOf(msg));
            }

            @Override
            public void onSuccess(TIMMessage msgCallBack) {
                // Defaults to row 0 when no row carries this bean's uuid.
                int updatePosition = 0;//需要更新的聊天信息的索引
                for (int i = 0; i < chatMsgAdapter.getData().size(); i++) {
                    ChatMessageBean item = chatMsgAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(item.getUuid()) && item.getUuid().equals(msg.getUuid())) {
                        switch (msgCallBack.status()) {
                            case Sending:
                                item.setMsgState(1);
                                item.setTimestamp(msgCallBack.timestamp());
                                break;
                            case SendFail:
                                item.setMsgState(3);
                                item.setTimestamp(msgCallBack.timestamp());
                                break;
                            case SendSucc:
                                item.setMsgState(2);
                                item.setTimestamp(msgCallBack.timestamp());
                                break;
                        }
                        updatePosition = i;
                    }
                }
                chatMsgAdapter.notifyItemChanged(updatePosition);
                //清除压缩以及裁剪缓存
                PictureUtils.clearCache(self);
            }
        });
    }

    /**
     * One handler for send, input tap, the more-options toggle, camera and album; ButterKnife
     * binds these five view ids to it.
     */
    @OnClick({R.id.btn_live_room_chat_send, R.id.et_live_room_chat_input, R.id.iv_live_room_chat_add, R.id.ll_camera_layout, R.id.ll_photo_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_live_room_chat_send:
                // A new outgoing text row gets a random uuid, type 1 and state 1 (sending), is
                // appended and shown, then sent; the uuid is what the send callback later matches
                // on.
                ChatMessageBean textMsgBean = new ChatMessageBean();
                textMsgBean.setTextMsg(inputEt.getText().toString());
                textMsgBean.setUuid("" + UUID.randomUUID());
                textMsgBean.setMsgType(1);
                textMsgBean.setMsgState(1);
                chatMsgAdapter.addData(textMsgBean);
                recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                sendSingleTextMessage(textMsgBean);
                // Clearing the input after sending triggers the content listener, which hides the
                // send button.
                inputEt.setText("");
                break;
            case R.id.et_live_room_chat_input: //点击了editText，隐藏更多布局
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_live_room_chat_add: //弹出或者隐藏更多
                hideInputMethod(); //关闭输入法
                showOrHideBottomLayout();
                break;
            case R.id.ll_camera_layout://拍照
                if (PermissionUtil.checkPermission(self, perms)) {
                    // Request code 909 marks the camera result in onActivityResult.
                    PictureUtils.openCamera(self, 909);
                } else {
                    PermissionUtil.requestPermission(self, "需要相关权限才能使用", 0, perms);
                }
                break;
            case R.id.ll_photo_layout://相册
                // The album only needs storage-read permission to open, but a missing permission
                // requests the full perms array including camera.
                if (PermissionUtil.checkPermission(self, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    // Request code 188 marks the album result in onActivityResult.
                    PictureUtils.openAlbumMore(self, 188);
                } else {
                    PermissionUtil.requestPermission(self, "需要相关权限才能使用", 0, perms);
                }
                break;
        }
    }

    /**
     * Toggles between VISIBLE and GONE; a panel in any other visibility state is left as it is.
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
        // Cancelled or failed picker results are ignored; only RESULT_OK with code 909 or 188
        // produces messages.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909://拍照回调
                    setCameraChooseData(data);
                    break;
                case 188://相册回调
                    setPhotoChooseData(data);
                    break;
            }
        }
    }

    /**
     * 拍照回调
     */
    private void setCameraChooseData(@Nullable Intent data) {
        // Only the first returned item is sent from the camera result; an empty or null list sends
        // nothing.
        List<LocalMedia> selectedData = PictureSelector.obtainMultipleResult(data);
        if (null != selectedData && selectedData.size() > 0) {
            LocalMedia media = selectedData.get(0);
            if (null != chatMsgAdapter) {
                ChatMessageBean imgMsgBean = new ChatMessageBean();
                imgMsgBean.setMsgState(1);
                imgMsgBean.setUuid("" + UUID.randomUUID());
                imgMsgBean.setMsgType(2);
                // The compressed file is preferred when the picker compressed it, otherwise the
                // original path is sent.
                imgMsgBean.setImageUrl(media.isCompressed() ? media.getCompressPath() : media.getPath());
                chatMsgAdapter.addData(imgMsgBean);
                recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                sendSingleImage(imgMsgBean);
            }
        }
    }

    /**
     * 选择得到的图片
     */
    private void setPhotoChooseData(@Nullable Intent data) {
        // Every selected album item becomes its own pending row and its own send, in selection
        // order; each gets a separate uuid so the callbacks update the right row.
        List<LocalMedia> selectedData = PictureSelector.obtainMultipleResult(data);
        if (null != selectedData && selectedData.size() > 0) {
            for (LocalMedia media : selectedData) {
                if (null != chatMsgAdapter) {
                    ChatMessageBean imgMsgBean = new ChatMessageBean();
                    imgMsgBean.setMsgState(1);
                    imgMsgBean.setUuid("" + UUID.randomUUID());
                    imgMsgBean.setMsgType(2);
                    imgMsgBean.setImageUrl(media.isCompressed() ? media.getCompressPath() : media.getPath());
                    chatMsgAdapter.addData(imgMsgBean);
                    recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                    sendSingleImage(imgMsgBean);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, self);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the IM listener added in initIMMessageListener so new messages no longer
        // reach this destroyed activity.
        IMUtil.removeMessageListener(self);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        toast("用户授权成功");
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        toast("用户授权失败");
        // When the user chose not to be asked again, the request dialog cannot reappear, so the
        // app settings dialog is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(self, perms)) {
            new AppSettingsDialog.Builder(self).setRationale("需要使用权限").build().show();
        }
    }

    /**
     * Appends live messages from csim to the bottom of the list, text as type 3 and images as type
     * 4, scrolling to each new row. Returning false lets the SDK pass the list on to other
     * registered listeners.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // A null list is ignored.
        if (null == list) {
            return false;
        }

        for (TIMMessage message : list) {
            // Only messages of this conversation's peer belong here.
            if (!message.getConversation().getPeer().equals(csim)) {
                continue;
            }
            long timestamp = message.timestamp();
            Log.d(TAG, "onNewMessages: " + getFaceUrl(message));
            for (int i = 0; i < message.getElementCount(); ++i) {
                TIMElem elem = message.getElement(i);
                TIMElemType type = elem.getType();
                switch (type) { //获取消息类型
                    case Text:
                        TIMTextElem text = (TIMTextElem) elem;
                        if (null != chatMsgAdapter) {
                            ChatMessageBean msgBean = new ChatMessageBean();
                            msgBean.setTimestamp(timestamp);
                            msgBean.setPeer(message.getConversation().getPeer());
                            // Incoming text rows get a fresh random uuid, while incoming images
                            // reuse the first image's uuid; neither sets a message state.
                            msgBean.setUuid("" + UUID.randomUUID());
                            msgBean.setMsgType(3);
                            msgBean.setTextMsg(text.getText());
                            chatMsgAdapter.addData(msgBean);
                            recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                        }
                        break;
                    case Image:
                        TIMImageElem image = (TIMImageElem) elem;
                        if (null != chatMsgAdapter) {
                            // Takes the first image of the element, unlike the history builders,
                            // which check the list first.
                            TIMImage timImage = image.getImageList().get(0);
                            ChatMessageBean imgMsgBean = new ChatMessageBean();
                            imgMsgBean.setUuid(timImage.getUuid());
                            imgMsgBean.setPeer(message.getConversation().getPeer());
                            imgMsgBean.setMsgType(4);
                            imgMsgBean.setImageUrl(timImage.getUrl());
                            imgMsgBean.setTimestamp(timestamp);
                            chatMsgAdapter.addData(imgMsgBean);
                            recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
                        }
                        break;
                }
            }
        }

        return false;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull loads the page after lastMsg; after the first success isFirstRefresh is false,
        // so older pages keep the reading position instead of jumping to the end.
        getHistoryMsg(isFirstRefresh);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the more-options panel if it is open; only a second press leaves the
        // activity.
        if (null != bottomLayout && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reacts only when the bottom edge moved up (oldBottom greater than bottom), ignoring the
        // first layout where oldBottom is -1; for example a bottom going from 1800 to 1100 scrolls
        // to the last row.
        if (oldBottom != -1 && oldBottom > bottom) {
            recyclerView.requestLayout();
            // The scroll is posted so it runs after the requested layout pass, when the
            // RecyclerView has its new height.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1); //显示最后一项
                }
            });
        }
    }

    /**
     * Fetches IM credentials with a POST to the app server; a successful response passes
     * identifier and user signature to loginIM, and any failure or unsuccessful result is shown as
     * a toast with the returned message.
     */
    private void getIMLoginInfo() {
        Http.http()
                .url("api/appUser/im.json")
                .post()
                .request(new HttpCallback<IMLoginResult>() {
                    @Override
                    public void success(IMLoginResult info) {
                        if (info.isSuccess()) {
                            loginIM(info.getObject().getIdentifier(), info.getObject().getUserSig());
                        } else {
                            toast(info.getMessage());
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Logs into IM with the fetched credentials; on success the first history page is loaded, on
     * failure three known error codes map to their own messages and any other code shows the SDK's
     * description.
     */
    private void loginIM(String id, String userSig) {

        IMUtil.loginIM(id, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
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
                getHistoryMsg(isFirstRefresh);
            }
        });
    }
}
