/*
 * Shows a live stream in a small overlay window that floats above other apps and can be dragged.
 * initLive builds the window, a video view, a close button and a fresh player, then attaches the
 * window; startPlay then begins the stream and stores the room ID. Tapping the window opens
 * LivePlayerActivity for that room and removes the overlay, while the close button reports leaving
 * the room, stops the player and removes it. These methods and their touch and play listeners
 * share static fields, and isInit records whether the window is attached.
 */
package com.example.shidiankeji.yuzhibo.activity.live.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.base.App;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveUtils {
    private static WindowManager windowManager;

    /**
     * Root view of the overlay; remove sets it to null when it detaches the window.
     */
    private static FrameLayout flToucherLayout;
    // 此params为全局变量，用以保存悬浮窗口的属性
    private static WindowManager.LayoutParams params;
    private static ImageView ivClose;

    /**
     * lastX and lastY follow the finger during a drag, startX and startY keep the down point for
     * the tap test, and offset is the tap tolerance in pixels.
     */
    private static float lastX, lastY, startX, startY, offset;
    private static boolean isMoved;

    private final static int totalTime = 1000;      // 连续点击事件的总时间
    private static long firstClick, secoundClick;   // 第一次点击的时间
    private static int count;                       // 连续点击的次数

    /**
     * Stays -1 if the platform status_bar_height dimen is not found.
     */
    private static int statusBarHeight = -1;       // 系统状态栏的高度
    /**
     * True while no overlay is attached: initLive clears it and remove sets it again.
     */
    private static boolean isInit = true;
    /**
     * Set by startPlay and read by the tap handler and exitLiveRoom.
     */
    private static String liveRoomId = "";
    /**
     * Recreated on every initLive and bound to the current video view.
     */
    private static TXLivePlayer mLivePlayer;
    private static TXCloudVideoView txCloudVideoView;

    @SuppressLint("ClickableViewAccessibility")
    public static void initLive(final Context context) {
        // A window still shown from an earlier room is stopped and removed before its refs are
        // replaced.
        stopPlay();
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays, and older
            // versions use TYPE_SYSTEM_ALERT; both need the draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 悬浮窗不获取焦点
            params.gravity = Gravity.LEFT | Gravity.TOP;

            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }

            offset = Dimens.dp2px(context,2f);

            // With left-top gravity, x starts at the full screen width and y 100 dp above the full
            // height, both measured to the window's top-left corner.
            params.x = getScreenWidth(context) - Dimens.dp2px(context,0f);// 相对于屏幕左上角的x坐标
            params.y = getScreenHeight(context) - Dimens.dp2px(context,100f);   // 相对于屏幕左上角的y坐标


            params.width = Dimens.dp2px(context,125f);  // 悬浮窗宽
            params.height = Dimens.dp2px(context,200f); // 悬浮窗高

            flToucherLayout = new FrameLayout(context);

            txCloudVideoView = new TXCloudVideoView(context);
            // FrameLayout converts these params on addView, so only the MATCH_PARENT sizes count,
            // and the video fills the 125 by 200 dp window.
            txCloudVideoView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            flToucherLayout.addView(txCloudVideoView);

            //关闭按钮的布局参数
            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(Dimens.dp2px(24f), Dimens.dp2px(24f));
            layParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layParams.topMargin = Dimens.dp2px(10f);
            layParams.rightMargin = Dimens.dp2px(10f);

            ivClose = new ImageView(context);
            flToucherLayout.addView(ivClose);

            //配置悬浮信息
            ivClose.setImageResource(R.drawable.ic_float_cancel);
            ivClose.setLayoutParams(layParams);

            // The player is recreated here and bound to the new video view, so startPlay only
            // works after initLive.
            initLivePlayConfig();
            if (isInit) {
                windowManager.addView(flToucherLayout, params);
            } else {
                windowManager.updateViewLayout(flToucherLayout, params);
            }
            // Set only once the view is attached, so a failed addView is tried again next time.
            isInit = false;

            flToucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            flToucherLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A new gesture counts as a tap until a move arrives.
                            isMoved = false;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            startX = event.getRawX();
                            startY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            isMoved = true;
                            float x = event.getRawX();
                            float y = event.getRawY();

                            //修改悬浮窗位置
                            params.x += (int) (x - lastX);
                            params.y += (int) (y - lastY);

                            if (flToucherLayout != null) {
                                windowManager.updateViewLayout(flToucherLayout, params);
                            }
                            lastX = x;
                            lastY = y;
                            break;


                        case MotionEvent.ACTION_UP:
                            float eventX = event.getRawX();
                            float eventY = event.getRawY();
                            // A lift within offset of the down point on both axes is a tap, even
                            // after moves. With offset at 6 px, 4 px counts as a tap and 8 px as a
                            // drag.
                            if (Math.abs(eventX - startX) < offset && Math.abs(eventY - startY) < offset) {
                                isMoved = false;

                                //执行点击操作
                                Intent intent = new Intent(context, LivePlayerActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("window_join", true);
                                bundle.putString("live_room_id",liveRoomId);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                                remove();
                            } else {
                                isMoved = true;
                            }
                            break;
                        default:
                            break;
                    }
                    return isMoved;
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出房间
                    exitLiveRoom();

                    //停止播放
                    stopPlay();

                    remove();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 摧毁浮窗
     */
    private static void remove() {
        // The guard lets remove be called when no window was built or attached. Resetting isInit
        // makes the next initLive add the view again.
        if (windowManager != null && flToucherLayout != null && !isInit) {
            windowManager.removeView(flToucherLayout);
            // Removed once: the close button and stopPlay both call remove, and so does the home
            // screen when it is destroyed.
            flToucherLayout = null;
            isInit = true;
        }
    }


    /**
     * 播放器配置
     */
    private static void initLivePlayConfig() {

        // The player is created with App.getContext(), not the context passed to initLive.
        mLivePlayer = new TXLivePlayer(App.getContext());
        mLivePlayer.setPlayerView(txCloudVideoView);

        // 设置播放器配置及播放监听
        TXLivePlayConfig config = new TXLivePlayConfig();
        //自动进行实时延迟调整
        config.setAutoAdjustCacheTime(true);
        //最小的实时延迟调整范围
        config.setMinAutoAdjustCacheTime(1f);
        //最大的实时延迟调整范围
        config.setMaxAutoAdjustCacheTime(5f);

        mLivePlayer.setConfig(config);
        mLivePlayer.setPlayListener(livePlayListener);
    }

    /**
     * 播放状态监听
     */
    private static ITXLivePlayListener livePlayListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle param) {
            // Only the two cases that call stopPlay do anything, tearing down both the player and
            // the overlay; the other listed codes are ignored.
            switch (event) {
                case -2301://播放失败
                    stopPlay();
                    break;

                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN://视频播放开始
                    break;

                case 2006://视频播放结束
                    stopPlay();
                    break;

                case 2007://视频播放loading
                    break;

                case 2003:
                    break;

                case 2009://分辨率改变
                    break;
                case 2011:
                    break;
            }

        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    };

    /**
     * 开始播放
     */
    public static void startPlay(String playUrl, String liveId) {
        // The room ID is stored even when no view exists, so a later tap or close still uses it.
        liveRoomId = liveId;
       
        // Without an earlier initLive the view is null and nothing plays.
        if (txCloudVideoView != null) {
            mLivePlayer.startPlay(playUrl, 4);
        }

    }

    /**
     * 停止播放
     */
    public static void stopPlay() {
        if (txCloudVideoView != null) {
            //销毁播放器
            mLivePlayer.stopPlay(true);
            txCloudVideoView.onDestroy();
        }
        // remove runs even when no video view was built.
        remove();
    }

    /**
     * 暂停
     */
    public static void pause() {
        // Acts only while the overlay is attached, since remove sets flToucherLayout to null.
        if (mLivePlayer != null && windowManager != null && flToucherLayout != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * 开始
     */
    public static void resume() {
        if (mLivePlayer != null && windowManager != null && flToucherLayout != null) {
            mLivePlayer.resume();
        }
    }

    private static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 离开房间
     */
    private static void exitLiveRoom() {
        // Tells the server the user left liveRoomId; success is ignored and a failure only shows
        // its message.
        Http.http().post()
                .url("/api/appUser/leave.json")
                .params("liveId", liveRoomId)
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result result) {
                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.toast(msg);
                    }
                });
    }
}
