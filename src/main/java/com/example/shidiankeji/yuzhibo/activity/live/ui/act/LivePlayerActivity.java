/*
 * Shows one live room: it plays the room's stream, runs its chat and handles follow, like, share
 * and customer-service actions. On create, an IM login is requested if none is active. initView
 * then registers the message listener, reads the intent extras, builds the chat list and the
 * player, and requests the room details. When the details arrive, they fill the views and store
 * the IDs the other actions use. They also join the room's IM group and start playback. If IM is
 * not logged in yet, the join waits on joinOnLogin and runs from the login's success callback.
 * Incoming IM text messages update the counters and the chat list. Every finish posts an
 * ExitLivePlayEvent.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.ChartRoomAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.ExitLivePlayEvent;
import com.example.shidiankeji.yuzhibo.activity.live.bean.GetMiniProgramCodeShareInfoBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.IMMessageResult;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomDetailsBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.MiniProgramShareInfoResult;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.InputTextMsgDialog;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.ListBottomSheetDialog;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.MessagePromptDialog;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.WelfareSheetDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.WxPayUtil;
import com.example.shidiankeji.yuzhibo.activity.live.widget.AnchorView;
import com.example.shidiankeji.yuzhibo.activity.live.widget.WelcomeView;
import com.example.shidiankeji.yuzhibo.activity.live.widget.goodview.GoodView;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.baseAdapter.OnItemClickListener;
import com.example.shidiankeji.yuzhibo.bean.IMLoginResult;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity passes itself as the player's play listener, the IM message listener and the
 * EasyPermissions callback target, so those SDKs call straight into the overrides below.
 */
public class LivePlayerActivity extends BaseActivity implements ITXLivePlayListener, TIMMessageListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "LivePlayerActivity";
    private static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.tvv_video_view)
    TXCloudVideoView mPlayerView;
    @BindView(R.id.tv_live_player_watch_count)
    TextView watchCountTextView;
    @BindView(R.id.tv_live_player_follow)
    TextView followTextView;
    @BindView(R.id.tv_live_player_title)
    TextView liveTitleTextView;
    @BindView(R.id.tv_live_player_welfare_get)
    TextView welfareGetTextView;
    @BindView(R.id.wv_live_player_welcome_view)
    WelcomeView welcomeView;
    @BindView(R.id.tv_live_player_speak)
    TextView speakTextView;
    @BindView(R.id.iv_live_player_like)
    ImageView likeIv;
    @BindView(R.id.tv_live_player_buyer_comment)//买家评论
            TextView buyerCommentTextView;
    @BindView(R.id.ll_live_player_like)
    LinearLayout likeLayout;
    @BindView(R.id.ll_live_player_share)
    LinearLayout shareLayout;
    @BindView(R.id.fl_live_player_cancel)
    FrameLayout cancelLayout;
    @BindView(R.id.rl_live_player_customer_service)
    RelativeLayout customerServiceLayout;
    @BindView(R.id.civ_live_play_customer_service)
    CircleImageView customerServiceIv;
    @BindView(R.id.rv_live_player_recycler_view)
    RecyclerView chartRoomList;
    @BindView(R.id.av_live_player_anchor_view)
    AnchorView playAnchorView;
    @BindView(R.id.tv_live_details_activity_introduction)
    TextView activityIntroduction;
    @BindView(R.id.tv_live_player_like_count)
    TextView likeCountTv;
    @BindView(R.id.tv_live_details_introduction)
    TextView liveRoomDetails;
    /**
     * Anonymous callbacks use this field where a bare this would mean the inner object, for
     * example as the Glide context and the dialog owner.
     */
    private LivePlayerActivity self = this;
    /**
     * The chat list is handed to the adapter once in initChartRoom; later rows are added through
     * the adapter's addMsg.
     */
    private List<IMMessageResult> mMsgList = new ArrayList<>();
    /**
     * Stays empty until the room details arrive. It is the URL startPlay plays and, while
     * isPushing holds, the URL carried by the exit event.
     */
    private String mPlayerUrl = "";
    /**
     * Comes from the "live_room_id" extra. The detail, enter, say and thumbsUp requests send it,
     * and the customer-service chat receives it. It stays null when the intent has no extras.
     */
    private String liveId;
    /**
     * Filled only from the details' room id, turned into a string. Follow, share, welfare and
     * buyer-comment actions use it, so they see null until the details load.
     */
    private String liveRoomId;
    private int commentCount;
    /**
     * The IM group joined after the details load. onDestroy uses it again to leave that same
     * group.
     */
    private String imGroupAccount;
    private ChartRoomAdapter chartRoomAdapter;
    /**
     * When the "window_join" extra is true, joining the group does not call enter().
     */
    private boolean windowJoin;
    private TXLivePlayer mLivePlayer;
    private GoodView goodView;
    /**
     * Customer-service IM account from the details. While it is empty, the customer-service button
     * only shows a toast.
     */
    private String csIm;
    private String csName = "";
    /**
     * Cleared only by the play event that the code marks as a network disconnect. It decides
     * whether the exit event carries the stream URL or an empty string.
     */
    private boolean isPushing = true;
    // Set when the details came before the IM login finished; the login's success then joins.
    private boolean joinOnLogin;

    /**
     * Sets the screen-on and keep-on window flags before the base setup. The IM login request
     * started here runs alongside the room-detail request, so either one may finish first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 点亮屏幕并保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        //初始化IM
        if(!IMUtil.isLoginIM()){
            getIMLoginInfo();
        }
    }

    /**
     * The order matters. The message listener is registered before any group join, and the chat
     * adapter and player exist before the detail request. The detail callback uses the adapter's
     * views and calls startPlay, which does nothing while mLivePlayer is null.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 初始化IM消息监听
        initIMMessageListener();
        // 取出传进来的数据
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, liveId and windowJoin keep their defaults (null and false). The detail
        // request then sends a null id.
        if (bundle != null) {
            this.liveId = bundle.getString("live_room_id");
            this.windowJoin = bundle.getBoolean("window_join");
        }
        // 设置点赞的
        goodView = new GoodView(this);

        // 初始化聊天室
        initChartRoom();
        // 初始化视频参数配置
        initLivePlayConfig();
        // 获取直播间信息
        getLiveRoomDetailsData();
    }

    /**
     * 加入聊天室
     *
     * @param groupId
     */
    private void joinGroup(String groupId) {
        // Joins the room's IM group. On success it reports the entry to the server through
        // enter(), unless the screen was opened with window_join. A failure only toasts and logs
        // the SDK code and description.
        IMUtil.joinGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                toast("加入聊天室失败");
                Log.d(TAG, "onError: " + code + ":" + desc);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: joinGroup ");
                if (!windowJoin)
                    enter();// 调用进入直播间接口
            }
        });
    }

    /**
     * 初始化IM消息监听
     */
    private void initIMMessageListener() {
        // Registers this activity so onNewMessages receives group traffic. onDestroy removes the
        // registration.
        IMUtil.receiveMsg(this);
    }

    /**
     * 初始化聊天室
     */
    private void initChartRoom() {
        // Binds the adapter to mMsgList with a vertical linear layout. Received and sent chat rows
        // are appended through chartRoomAdapter.addMsg.
        chartRoomAdapter = new ChartRoomAdapter(this);
        chartRoomList.setLayoutManager(new LinearLayoutManager(this));
        chartRoomList.setAdapter(chartRoomAdapter);
        chartRoomAdapter.setData(mMsgList);
    }

    /**
     * 初始化视频播放配置
     */
    private void initLivePlayConfig() {
        // Creates the player on mPlayerView and lets it resize its buffer automatically within a
        // minimum of 1 and a maximum of 5. Playback starts later, in startPlay, once the details
        // supply a URL.
        mLivePlayer = new TXLivePlayer(self);
        mLivePlayer.setPlayerView(mPlayerView);
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mLivePlayer.setConfig(mPlayConfig);
        // Routes player events to onPlayEvent, which handles the two end-of-stream cases.
        mLivePlayer.setPlayListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_player;
    }

    /**
     * One handler serves all eight bound views and switches on the clicked id. Actions that need
     * room data read fields set by getLiveRoomDetailsData, so before the details load they see
     * null or empty values.
     */
    @OnClick({R.id.fl_live_player_cancel, R.id.ll_live_player_like, R.id.tv_live_player_speak,
            R.id.ll_live_player_share, R.id.rl_live_player_customer_service, R.id.tv_live_player_welfare_get,
            R.id.tv_live_player_buyer_comment, R.id.tv_live_player_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_live_player_cancel:
                finish();
                break;
            case R.id.ll_live_player_share:
                showShareDialog();
                break;
            case R.id.rl_live_player_customer_service://客服
                // Opens the customer-service chat with the service account, its display name and
                // liveId, using a slide-up transition.
                if (!TextUtils.isEmpty(csIm)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("csIm", csIm);
                    bundle.putString("csName", csName);
                    bundle.putString("roomId", liveId);
                    startActivity(LiveRoomChatActivity.class, bundle);
                    overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_silent);
                } else {
                    toast("客服为空");
                }
                break;
            case R.id.ll_live_player_like:
                like(view);
                break;
            case R.id.tv_live_player_speak:
                showInputTextDialog();
                break;
            case R.id.tv_live_player_welfare_get:
                showWelfareGetDialog();
                break;
            case R.id.tv_live_player_buyer_comment:
                // Passes liveRoomId and commentCount; before the details load, these are null and
                // 0.
                Bundle bundle = new Bundle();
                bundle.putString("live_room_id", liveRoomId);
                bundle.putInt("comment_count", commentCount);
                startActivity(BuyerCommentActivity.class, bundle);
                overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_silent);
                break;
            case R.id.tv_live_player_follow:
                follow();
                break;
        }
    }

    /**
     * 获取优惠福利弹框
     */
    private void showWelfareGetDialog() {
        // A new dialog is built on each tap with the current liveRoomId, so each tap works with
        // its own instance.
        WelfareSheetDialog dialog = new WelfareSheetDialog(this, liveRoomId);
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * 弹出文本聊天
     */
    private void showInputTextDialog() {
        InputTextMsgDialog dialog = new InputTextMsgDialog(this);
        // When the user sends text, it goes to say(), which posts it to the server and shows it
        // locally only after the server accepts it.
        dialog.setOnSendTextListener(new InputTextMsgDialog.OnSendTextListener() {
            @Override
            public void onChangeText(String text) {
                say(text);
            }
        });
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * 展示分享弹框
     */
    private void showShareDialog() {
        // A two-item sheet. Position 0 leads to the mini-program card share and position 1 to the
        // QR-code share. The sheet is dismissed after either choice.
        ListBottomSheetDialog shareDialog = new ListBottomSheetDialog(self);
        shareDialog.setItem("卡片分享", "二维码分享");
        shareDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (position == 0) {
                    // 小程序卡片形式分享
                    showCardShareDialog();
                } else if (position == 1) {
                    // 生成二维码分享
                    showQRCodeShareDialog();
                }
                shareDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        } else {
            shareDialog.show();
        }
    }

    /**
     * 二维码分享
     */
    private void showQRCodeShareDialog() {
        // Both items need liveRoomId. Without it, only a toast is shown. Position 0 shares the
        // code image to one friend; any other position shares it to Moments.
        ListBottomSheetDialog qrDialog = new ListBottomSheetDialog(self);
        qrDialog.setItem("分享给朋友", "分享到朋友圈");
        qrDialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (position == 0) {
                    // 分享给朋友
                    if (TextUtils.isEmpty(liveRoomId)) {
                        toast("直播间为空");
                    } else {
                        getMiniProgramCodeShareInfo(false);
                    }
                } else {
                    // 分享给朋友圈
                    if (TextUtils.isEmpty(liveRoomId)) {
                        toast("直播间为空");
                    } else {
                        getMiniProgramCodeShareInfo(true);
                    }
                }
                qrDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        if (qrDialog.isShowing()) {
            qrDialog.dismiss();
        } else {
            qrDialog.show();
        }
    }

    /**
     * 获取微信小程序码分享信息
     *
     * @param isMoments 是否分享到朋友圈
     */
    private void getMiniProgramCodeShareInfo(final boolean isMoments) {
        // Asks the server for a QR-code image for the room, with type "1". The result's object is
        // loaded as a bitmap and passed to the WeChat share in the chosen scene.
        Http.http()
                .url("api/appUser/shareWithQRCode.json")
                .post()
                .params("id", liveRoomId)
                .params("type", "1")
                .request(new HttpCallback<GetMiniProgramCodeShareInfoBean>() {
                    @Override
                    public void success(GetMiniProgramCodeShareInfoBean result) {
                        // A null result is ignored without any message. A result that is not a
                        // success shows its message.
                        if (result != null) {
                            if (result.isSuccess()) {
                                Glide.with(self)
                                        .asBitmap()
                                        .load(result.getObject())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The second argument of shareBitmap picks Moments
                                                // or a single friend.
                                                if (isMoments) {
                                                    // 分享到朋友圈
                                                    WxPayUtil.shareBitmap(resource, SendMessageToWX.Req.WXSceneTimeline);
                                                } else {
                                                    // 分享给好朋友
                                                    WxPayUtil.shareBitmap(resource, SendMessageToWX.Req.WXSceneSession);
                                                }
                                            }
                                        });
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 小程序卡片形式分享
     */
    private void showCardShareDialog() {
        // A one-item sheet. Tapping its item, at any position, requests the card share data.
        ListBottomSheetDialog dialog = new ListBottomSheetDialog(self);
        dialog.setItem("分享给朋友");
        dialog.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                getMiniProgramShareInfo();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * 获取微信小程序分享信息-卡片形式分享
     */
    private void getMiniProgramShareInfo() {
        // Requests the card's thumbnail URL, page URL, title, description and mini-program path
        // for the room, with type "1". It then shares them as a mini-program card once the
        // thumbnail bitmap is ready.
        Http.http()
                .url("api/appUser/share.json")
                .post()
                .params("id", liveRoomId)
                .params("type", "1")
                .request(new HttpCallback<MiniProgramShareInfoResult>() {
                    @Override
                    public void success(MiniProgramShareInfoResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                Glide.with(self)
                                        .asBitmap()
                                        .load(result.getObject().getThumbUrl())
                                        .override(128)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                WxPayUtil.shareMiniProgram(
                                                        "YOUR_MINI_PROGRAM_ID",// 小程序原始ID
                                                        result.getObject().getWebpageUrl(),// 兼容替代页面地址
                                                        result.getObject().getTitle(),// title
                                                        result.getObject().getDescription(),// 描述
                                                        result.getObject().getPath(),// 小程序页面路径
                                                        resource);// 缩略图
                                            }
                                        });
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, self);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isLoginResult comes from BaseActivity. When it is set, the room details are requested
        // again, which repeats the group join and startPlay with the fresh URL.
        if (isLoginResult) {
            // 继续获取直播房间信息
            getLiveRoomDetailsData();
        }
        if (mLivePlayer != null) {
            // Resumes the playback that onStop paused.
            mLivePlayer.resume();
        }
    }

    @Override
    protected void onStop() {
        // Pauses playback while the screen is not visible, and onResume resumes it. The player is
        // only released in onDestroy.
        super.onStop();
        // 暂停播放
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the room's chat, so its messages no longer reach this closed screen.
        IMUtil.removeMessageListener(this);
        // Leaves the group stored in imGroupAccount. Both outcomes are only logged.
        IMUtil.quitGroup(imGroupAccount, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "onError: " + code + ":" + desc);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "onSuccess: quitGroup ");
            }
        });
        // The welcome view is released here, followed by the player and its view.
        if (welcomeView != null) {
            welcomeView.destroy();
        }
        stopPlay();
    }

    @Override
    public void finish() {
        // Every exit path goes through here: the close button and the exit button of the
        // live-ended dialog. So the exit event is posted once per finish call.
        super.finish();
        resultDataToHomeActivity();
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // Plays mPlayerUrl, which is empty until the details arrive, so this should only be called
        // from the detail success path.
        if (mLivePlayer != null) {
            mLivePlayer.startPlay(mPlayerUrl, 4);
        }
    }

    /**
     * 停止直播
     */
    private void stopPlay() {
        // Stops the player and destroys its view. Play events and onDestroy both call this, so it
        // can run more than once for one screen.
        if (mLivePlayer != null && mPlayerView != null) {
            mLivePlayer.stopPlay(true);
            mPlayerView.onDestroy();
        }
    }

    @Override
    public void onPlayEvent(int EvtID, Bundle param) {
        // Only this event clears isPushing, so the exit event later carries an empty URL. The
        // end-of-play event below keeps the URL. All other event ids are ignored.
        if (EvtID == -2301) {// 网络断开
            isPushing = false;
            stopPlay();
            showFinishLiveDialog();
        } else if (EvtID == 2006) {// 播放结束
            stopPlay();
            showFinishLiveDialog();
        }
    }

    /**
     * 显示直播已结束弹框
     */
    private void showFinishLiveDialog() {
        // The dialog cannot be cancelled. Only its right button acts: it closes the dialog and
        // finishes the activity. The left button does nothing.
        MessagePromptDialog dialog = new MessagePromptDialog(self);
        dialog.setMessage("直播已结束，确认退出？");
        dialog.setRightText("退出");
        dialog.setCancelable(false);
        dialog.setOnMessageListener(new MessagePromptDialog.OnMessageListener() {
            @Override
            public void onRightClick(View view) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onLeftClick(View view) {

            }
        });
        dialog.show();
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    /**
     * 接收IM返回的消息
     * @param list
     * @return
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Each text element is parsed as JSON into IMMessageResult. Type 0 shows a welcome and
        // raises the watch count, type 2 raises the like count, types 1 and 3 add a chat row, and
        // type 4 lowers the watch count. Other types and non-text elements change nothing. The
        // method returns false in every case.
        if (list != null && list.size() > 0) {
            for (TIMMessage msg : list) {
                // A message sent by this user ends the handling of the whole list, including any
                // later messages in it. Its own chat line was already added by say().
                if (msg.isSelf()) {
                    return false;
                }
                for (int i = 0; i < msg.getElementCount(); ++i) {
                    TIMElem elem = msg.getElement(i);
                    switch (elem.getType()) {
                        case Text:
                            TIMTextElem e = (TIMTextElem) elem;
                            IMMessageResult result = null;
                            // A parse failure is only printed. The null result below then skips
                            // this element.
                            try {
                                result = new Gson().fromJson(e.getText(), IMMessageResult.class);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            if (result == null) {
                                continue;
                            }
                            if (result.getType() == 0) {// 欢迎消息
                                if (welcomeView != null) {
                                    welcomeView.put(result.getNickname());
                                }
                                // The watch count is kept only as view text. For example, "12" is
                                // parsed and becomes "13". The text comes from the details or from
                                // earlier messages.
                                int wacthNum = Integer.parseInt(watchCountTextView.getText().toString().trim()) + 1;
                                watchCountTextView.setText(wacthNum + "");// 在线观看人数
                            } else if (result.getType() == 2) {// 点赞
                                int likeNum = Integer.parseInt(likeCountTv.getText().toString().trim()) + 1;
                                likeCountTv.setText(likeNum + "");// 点赞数
                            } else if (result.getType() == 3) {// 发表言论
                                if (chartRoomAdapter != null) {
                                    // Rows are rebuilt from the parsed type, nickname, text and
                                    // level, then the list scrolls to its last row, at index count
                                    // minus one.
                                    chartRoomAdapter.addMsg(new IMMessageResult(result.getType(), result.getNickname(), result.getText(), result.getLevel()));
                                    chartRoomList.scrollToPosition(chartRoomAdapter.getItemCount() - 1);
                                }
                            } else if (result.getType() == 1) {
                                if (chartRoomAdapter != null) {
                                    chartRoomAdapter.addMsg(new IMMessageResult(result.getType(), result.getNickname(), result.getText(), result.getLevel()));
                                    chartRoomList.scrollToPosition(chartRoomAdapter.getItemCount() - 1);
                                }
                            } else if (result.getType() == 4) {// 离开直播间
                                // The count stops at zero. For example, "5" becomes "4" and "0"
                                // stays "0".
                                int num = Integer.parseInt(watchCountTextView.getText().toString().trim());
                                if (num > 0) {
                                    watchCountTextView.setText((num - 1) + "");
                                }
                            }
                            break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 退出时发送退出直播事件
     */
    private void resultDataToHomeActivity() {
        // Sends the played URL with liveId while isPushing holds. After a network-disconnect event
        // it sends an empty URL instead, with the same liveId.
        if(isPushing){
            EventBus.getDefault().post(new ExitLivePlayEvent(mPlayerUrl, liveId));
        } else {
            EventBus.getDefault().post(new ExitLivePlayEvent("", liveId));
        }
    }

    /**
     * 发表聊天内容
     * @param text
     */
    private void say(final String text) {
        // Posts the chat text to the server. On success it adds a local row of type -1 with the
        // name "我", so the sender sees the message even though onNewMessages skips its own
        // messages.
        Http.http().post()
                .url("api/appUser/say.json")
                .params("liveId", liveId)
                .params("text", text)
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result.isSuccess()) {
                            if (chartRoomAdapter != null) {
                                chartRoomAdapter.addMsg(new IMMessageResult(-1, "我", text, ""));
                                chartRoomList.scrollToPosition(chartRoomAdapter.getItemCount() - 1);
                            }
                        } else {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 获取直播间信息
     */
    private void getLiveRoomDetailsData() {
        // Starts another IM login when none is active, so details and login may finish in either
        // order. joinOnLogin records the case where the details win.
        if(!IMUtil.isLoginIM()){
            getIMLoginInfo();
        }
        Http.http().post()
                .url("api/liveroom/detail.json")
                .params("id", liveId)
                .request(new HttpCallback<LiveRoomDetailsBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void success(LiveRoomDetailsBean result) {
                        if (result != null && result.isSuccess()) {
                            // 聊天室ID
                            imGroupAccount = result.getObject().getImGroupAccount();
                            // 评论数
                            commentCount = result.getObject().getComment();
                            // 直播间拉流地址
                            mPlayerUrl = result.getObject().getPlayUrl();
                            // 直播间ID
                            liveRoomId = result.getObject().getLiveroomId() + "";
                            // 客服IM账户
                            csIm = result.getObject().getCSIm();
                            // 客服名称
                            csName = result.getObject().getCSName();
                            // 主播信息
                            playAnchorView.setAnchorId(result.getObject().getAnchorId() + "");
                            playAnchorView.setAnchorName(result.getObject().getAnchorName() + "");
                            GlideUtil.loadAvatar(self, result.getObject().getAnchorPic(), playAnchorView.getAnchorAvatar());

                            // 直播间的标题
                            liveTitleTextView.setText(result.getObject().getTitle() + "");
                            // 直播间的观看人数
                            watchCountTextView.setText((result.getObject().getView() > 0 ? result.getObject().getView() : 0) + "");
                            // 买家评论
                            buyerCommentTextView.setText("买家评论" + result.getObject().getComment());
                            // 直播间的点赞数
                            likeCountTv.setText(result.getObject().getThumbsUp() + "");
                            // 客服头像
                            GlideUtil.load(self, result.getObject().getCSPic(), customerServiceIv);
                            // 活动介绍
                            activityIntroduction.setText(result.getObject().getActIntroduce() + "");
                            // 直播简介
                            liveRoomDetails.setText(result.getObject().getIntroduce() + "");
                            // 标记关注状态
                            if (result.getObject().getAttentionStatus() == 1) {
                                followTextView.setVisibility(View.GONE);
                            } else {
                                followTextView.setVisibility(View.VISIBLE);
                            }

                            // 加入聊天室
                            if (IMUtil.isLoginIM()) {
                                joinGroup(imGroupAccount);
                            } else {
                                joinOnLogin = true;
                            }
                            // 播放视频
                            startPlay();
                        } else {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }

                    @Override
                    public void complete() {
                        super.complete();
                    }
                });
    }

    /**
     * 调用进入直播间接口
     */
    private void enter() {
        // Tells the server that this user entered the room. It is only reached from a successful
        // group join when windowJoin is false. Failures only show a toast.
        Http.http().post()
                .url("api/appUser/enter.json")
                .params("liveId", liveId)//参数
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result != null) {
                            if (!result.isSuccess()) {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 调用此方法关注直播间
     */
    private void follow() {
        // Follows the room by liveRoomId. On success, the follow button is hidden, as when the
        // details report an attention status of 1.
        Http.http().post()
                .url("api/appUser/attention.json")
                .params("liveroomId", liveRoomId)
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                toast("关注成功");
                                followTextView.setVisibility(View.GONE);
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 点赞
     *
     * @param view
     */
    private void like(final View view) {
        // Sends a like for liveId. Only after the server accepts it does the screen play the "+1"
        // animation above the tapped view and raise the like count. For example, "7" becomes "8".
        Http.http().post()
                .url("api/appUser/thumbsUp.json")
                .params("liveId", liveId)
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                if (goodView != null) {
                                    goodView.setTextInfo("+1", getResources().getColor(R.color.yellow), 14);
                                    goodView.show(view);
                                    toast(result.getMessage());
                                }
                                if (likeCountTv != null) {
                                    String countStr = likeCountTv.getText().toString();
                                    // The count is read back from the view text, the same text
                                    // that type-2 IM messages raise.
                                    likeCountTv.setText((Integer.parseInt(countStr) + 1) + "");
                                }
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }


    /**
     * 申请权限回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        toast("用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when a permission is permanently denied does this open the app-settings dialog.
        // Other denials do nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(self, perms)) {// 手动开启权限
            new AppSettingsDialog.Builder(this)
                    .setRationale("需要使用读写权限")
                    .build()
                    .show();
        }
    }


    /****************************************************************
     *
     * IM登录
     *
     ***************************************************************/

    /**
     *  获取IM登录信息
     */
    private void getIMLoginInfo(){
        // Fetches the identifier and signature needed for the IM login, then passes them to
        // loginIM. A failed result or request only shows a toast.
        Http.http()
                .url("api/appUser/im.json")
                .post()
                .request(new HttpCallback<IMLoginResult>() {
                    @Override
                    public void success(IMLoginResult result) {
                        if (result.isSuccess()) {
                            loginIM(result.getObject().getIdentifier(),result.getObject().getUserSig());
                        } else {
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * 登录IM
     * @param identifier
     * @param userSig
     */
    private void loginIM(String identifier ,String userSig) {
        // Logs in to IM. Three known error codes get their own messages from IMUtil.STATE, and any
        // other code shows the SDK's description.
        IMUtil.loginIM(identifier,userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if(code == IMUtil.STATE.OTHER_DEVICE_LOGIN.code){
                    toast(IMUtil.STATE.OTHER_DEVICE_LOGIN.msg);
                }else if(code == IMUtil.STATE.SIGN_EXPIRED.code){
                    toast(IMUtil.STATE.SIGN_EXPIRED.msg);
                }else if(code == IMUtil.STATE.LOGIN_PERMISSION_FAILED.code){
                    toast(IMUtil.STATE.LOGIN_PERMISSION_FAILED.msg);
                }else {
                    toast(desc);
                }
            }

            @Override
            public void onSuccess() {
                // The flag is cleared before joining, so only one join runs for one deferred
                // detail load, even if another login succeeds later.
                if (joinOnLogin) {
                    joinOnLogin = false;
                    joinGroup(imGroupAccount);
                }
            }
        });
    }
}
