/*
 * Small status indicator for a sent message: a spinner while sending, a failure icon when sending
 * failed, and nothing on success. A 20-second CountDownTimer starts at construction and again in
 * showSending. If showSuccess, showFailed or cancel does not stop it first, its finish switches
 * the view to the failure state. Tapping the failure icon calls the OnRetryListener, and detaching
 * from the window cancels the timer.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.CountDownTimer;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;

/**
 * 信息的发送、成功、失败
 */
public class MsgStateView extends RelativeLayout {
    private ImageView failIv;                     // 图片
    private ProgressBar sendingPb;                // 发送控件
    private CountDownTimer countDownTimer;        // 计时器
    private OnRetryListener onRetryListener;

    public MsgStateView(Context context) {
        this(context, null);
    }

    public MsgStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListener();

        // 发送信息默认20秒
        countDownTimer = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showFailed();
            }
        };
        // Started while both children are still hidden, so a view that never gets showSending
        // still shows the failure icon after 20 s unless showSuccess, showFailed or cancel runs
        // first.
        start();
    }

    private void initListener() {
        if (failIv != null) {
            failIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (onRetryListener != null) {
                        onRetryListener.onRetry();
                    }
                }
            });
        }
    }

    private void initView() {
        // One params object is shared by both children, so the icon and the spinner fill the view
        // and overlap in the same place. Each show method makes at most one of them visible.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);

        int padding = Dimens.dp2px(getContext(), 2);
        setPadding(padding, padding, padding, padding);

        // 图片
        failIv = new ImageView(getContext());
        failIv.setImageResource(R.drawable.ic_msg_state_fail);
        failIv.setLayoutParams(lp);
        failIv.setVisibility(GONE);
        addView(failIv);

        // 进度条
        sendingPb = new ProgressBar(getContext());
        sendingPb.setLayoutParams(lp);
        sendingPb.setVisibility(GONE);
        addView(sendingPb);
    }

    /**
     * 设置显示成功
     */
    public void showSuccess() {
        if (sendingPb != null) {
            sendingPb.setVisibility(GONE);
        }
        if (failIv != null) {
            failIv.setVisibility(GONE);
        }

        // 取消计时器
        cancel();
    }

    /**
     * 显示失败
     */
    public void showFailed() {
        if (sendingPb != null) {
            sendingPb.setVisibility(GONE);
        }
        if (failIv != null) {
            failIv.setVisibility(VISIBLE);
        }

        // 取消计时器
        cancel();
    }

    /**
     * 显示发送中
     */
    public void showSending() {
        if (sendingPb != null) {
            sendingPb.setVisibility(VISIBLE);
        }
        if (failIv != null) {
            failIv.setVisibility(GONE);
        }
        start();
    }

    /**
     * 开始20秒计时，如果20秒钟之内没有收到，就显示失败
     */
    private void start() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * 取消计时器
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口的时候，取消计时器
        cancel();
        super.onDetachedFromWindow();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * 设置重试事件
     */
    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

}
