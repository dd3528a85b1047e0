/*
 * Floating live-video window that plays a stream in a full-size video view, lets the user drag it
 * around the screen and offers a close button. The constructor builds the views first and then the
 * player, because the player is bound to the video view. startPlay stores the room id. The close
 * button later sends that id in a leave request, then stops playback and hides the window. Touch
 * handling moves the window with layout() during a drag and reports a short tap with no movement
 * to the OnDragClickListener.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;
import com.example.shidiankeji.yuzhibo.activity.live.util.ToastUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 悬浮窗
 */
public class FloatWindowView extends RelativeLayout implements ITXLivePlayListener {
    /**
     * Press point relative to this view. The view moves with the finger, so each move event
     * measured against this point gives the offset for that step.
     */
    private float downX, downY;                 // 按下时的位置
    private long downMillis;                    // 按下时的毫秒数
    private int lastX, lastY;                   // 上次的位置
    /**
     * Screen width and height in pixels, read in onSizeChanged and used as the right and bottom
     * limits of a drag. Both stay 0 until the view first gets a size.
     */
    private int maxWidth;                       // 最大宽
    private int maxHeight;                      // 最大高
    private int width, height;                  // 自身的宽和高
    /**
     * Target bounds computed on each drag step and passed to layout().
     */
    private int left, top, right, bottom;       // 四个方向的值
    /**
     * Set only by a move of more than 2 px. It is cleared on each press and on each smaller move,
     * and the up handler uses it to tell a drag from a tap.
     */
    private boolean isDrag = false;                     // 是否移动
    /**
     * Set by startPlay and sent as liveId when the close button leaves the room.
     */
    private String liveRoomId;          // 直播房间的ID
    private TXCloudVideoView txCloudVideoView;  // 视频播放
    private TXLivePlayer mLivePlayer;           // 视频播放器
    private OnDragClickListener onDragClickListener;

    public FloatWindowView(Context context) {
        this(context, null);
    }

    public FloatWindowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initLivePlayConfig binds the player to txCloudVideoView, which initView
        // creates.
        initView();
        initLivePlayConfig();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for the drag clamping in onTouchEvent, which keeps right = left + width and
        // bottom = top + height.
        width = getMeasuredWidth();     // 宽
        height = getMeasuredHeight();   // 高

        // The drag limits are the whole display size in pixels, not the parent's size.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        maxWidth = dm.widthPixels;      // 屏幕的宽
        maxHeight = dm.heightPixels;    // 屏幕的高
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 视频
        txCloudVideoView = new TXCloudVideoView(getContext());
        txCloudVideoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(txCloudVideoView);

        // 关闭按钮
        LayoutParams lp = new LayoutParams(Dimens.dp2px(getContext(), 24), Dimens.dp2px(getContext(), 24));
        // The close button is a 24 dp square pinned to the top-right corner with 10 dp margins. It
        // sits above the video because it is added after it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.topMargin = Dimens.dp2px(getContext(), 10);
        lp.rightMargin = Dimens.dp2px(getContext(), 10);

        ImageView ivClose = new ImageView(getContext());
        addView(ivClose);
        ivClose.setImageResource(R.drawable.ic_float_cancel);
        ivClose.setLayoutParams(lp);
        // Order: the leave request goes first because it reads liveRoomId, then playback stops,
        // then the window is hidden. The hiding does not wait for the request's result.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 离开房间
                exitLiveRoom();
                // 停止播放并释放资源
                stopPlay();
                // 隐藏本容器
                setVisibility(GONE);
            }
        });
    }

    /**
     * 离开直播间，调用一次接口
     */
    private void exitLiveRoom() {
        // Posts liveId to the leave endpoint. Success is ignored and a failure only shows its
        // message as a toast.
        Http.http().post()
                .url("/api/appUser/leave.json")
                .params("liveId", liveRoomId)
                .request(new HttpCallback<Result>() {
                    @Override
                    public void success(Result data) {

                    }

                    @Override
                    public void failure(String msg) {
                        ToastUtil.toast(msg);
                    }
                });
    }

    private void initLivePlayConfig() {
        mLivePlayer = new TXLivePlayer(getContext());
        mLivePlayer.setPlayerView(txCloudVideoView);

        // 播放选项
        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();

        // 缓存策略,
        mPlayConfig.setAutoAdjustCacheTime(true);
        // Automatic cache adjustment, kept between 1 and 5 seconds.
        mPlayConfig.setMinAutoAdjustCacheTime(1f);
        mPlayConfig.setMaxAutoAdjustCacheTime(5f);
        mLivePlayer.setConfig(mPlayConfig);
        // 设置监听
        mLivePlayer.setPlayListener(this);
    }

    /**
     * 开始播放
     */
    public void startPlay(String playUrl, String liveRoomId) {
        // The room id is stored even when playback is not started.
        this.liveRoomId = liveRoomId;

        if (txCloudVideoView != null) {
            mLivePlayer.startPlay(playUrl, 4);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        if (txCloudVideoView != null) {
            // Stops the stream and then destroys the video view. The close button calls this
            // before hiding the window.
            mLivePlayer.stopPlay(true);
            txCloudVideoView.onDestroy();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时为点，并不是位置
                    downMillis = System.currentTimeMillis();
                    // Each press starts a new gesture: the time and point are recorded and the
                    // drag flag is reset.
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // 按住移动
                    float xDistance = event.getX() - downX;     // 距离按住的X轴位置距离
                    float yDistance = event.getY() - downY;     // 距离按住的Y轴位置距离

                    // 位移过大，消除页面点击影响
                    if (Math.abs(xDistance) > 2 || Math.abs(yDistance) > 2) {
                        left = (int) (getLeft() + xDistance);   // 移动到指定位置的左边
                        right = left + width;                       // 移动到指定位置的右边

                        top = (int) (getTop() + yDistance);     // 移动到指定位置的上边
                        bottom = top + height;                      // 移动到指定位置的下边

                        // 修正范围
                        // left right 容器的左右界定
                        if (left < 0) {
                            left = 0;
                            right = left + width;
                        } else if (right > maxWidth) {
                            right = maxWidth;
                            left = right - width;
                        }

                        // top bottom 容器的上下界定
                        if (top < 0) {
                            top = 0;
                            bottom = top + height;
                        } else if (bottom > maxHeight) {
                            bottom = maxHeight;
                            top = bottom - height;
                        }

                        // 位置变换
                        layout(left, top, right, bottom);

                        // 正式开始拖动
                        isDrag = true;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                    } else {
                        isDrag = false;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;

                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    // 200毫秒，对时间进行过滤，如果在这个时间内都没有移动，则开始点击
                    if ((System.currentTimeMillis() - downMillis < 200) && !isDrag) {
                        if (onDragClickListener != null) {
                            onDragClickListener.onClick();
                        }
                    }
                    break;
            }

            // Consuming every event while enabled keeps the rest of the gesture coming to this
            // view. A disabled window returns false and lets touches pass on.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否移动
     *
     * @return true 移动 false 没有移动
     */
    public boolean isDrag() {
        return isDrag;
    }

    /**
     * 点击容器的回调
     */
    public interface OnDragClickListener {
        void onClick();
    }

    public void setOnDragClickListener(OnDragClickListener onDragClickListener) {
        this.onDragClickListener = onDragClickListener;
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }
}
