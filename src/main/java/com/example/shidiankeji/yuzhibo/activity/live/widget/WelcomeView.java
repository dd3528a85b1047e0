/*
 * Shows audience-entry greetings one at a time. put wraps each name into a greeting and queues it,
 * starting a polling thread on the first call. Whenever isEnd is true, that thread passes the next
 * greeting to a Handler. On the handler's thread the text slides in from off-screen left over 500
 * ms and stays for a 5 s countdown. The alpha step then moves it back off-screen and sets isEnd,
 * so the next greeting can go. destroy stops the animators, timer, handler and thread.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.LinkedQueue;

import java.lang.ref.WeakReference;

/*****************************************************************************************
 * <p>
 * 观众进入提示
 */
public class WelcomeView extends AppCompatTextView implements Runnable{

    /**
     * Each view has its own flag. The polling thread posts the next name only while it is true. It
     * goes false after posting and true again when the fade ends.
     */
    private boolean isEnd = true;//当前是否执行完毕 除了第一次外其余执行前需要判断

    /**
     * The class is static and holds only a weak reference, so pending messages do not keep the
     * view strongly reachable. Its no-argument Handler constructor binds it to the Looper of the
     * thread that constructs the view, so startTranslationX runs there.
     */
    private static class MyHandler extends Handler {

        WeakReference<WelcomeView> weakReference;

        public MyHandler(WelcomeView welcomeView) {
            this.weakReference = new WeakReference<>(welcomeView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            weakReference.get().startTranslationX(((String)msg.obj));
        }
    }

    public WelcomeView(Context context) {
        this(context,null);
    }

    public WelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Both are created here, but the thread is started only by the first put. A view that
        // never receives a name never starts it.
        mHandler = new MyHandler(this);
        mThread = new Thread(this,"handler");
    }

    private ValueAnimator mAlphaAnimator, mTranslationAnimator;

    /**
     * put writes to this queue on the caller's thread, and the polling thread drains it.
     */
    private LinkedQueue<String> mQueue = new LinkedQueue<>();

    private boolean isFirst =  true;//第一次进入直播间

    public void put(String name){
        // Null or empty names are dropped and do not start the thread.
        if(!TextUtils.isEmpty(name)){
            mQueue.enQueue("欢迎"+name+"进入房间");
            // isFirst prevents a second Thread.start, which would throw
            // IllegalThreadStateException. After destroy, mThread is null, so names are still
            // queued but never shown.
            if(mThread!=null&&isFirst){
                mThread.start();
                isFirst = false;
            }
        }
    }
    private void startTranslationX(String text) {
        setText(text);
        // Animates from the hidden offset set in onSizeChanged to 0, the laid-out position. With
        // leftMargin 20 and width 300, it runs from -320 to 0.
        mTranslationAnimator = ValueAnimator.ofFloat(-translationX, 0);
        mTranslationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslationX((float) animation.getAnimatedValue());
            }
        });
        mTranslationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Passes control to the 5 s hold phase. The timer is null only after destroy.
                if(mCountDownTimer!=null){
                    mCountDownTimer.start();
                }
            }
        });
        mTranslationAnimator.setDuration(500);
        mTranslationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mTranslationAnimator.start();
    }

    /**
     * One timer is reused for every greeting: start restarts the 5 s hold, and only onFinish does
     * any work.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            startAlpha();
        }
    };

    private void startAlpha() {
        mAlphaAnimator = ValueAnimator.ofFloat(1 ,0);
        mAlphaAnimator.setDuration(200);
        mAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAlpha((Float) animation.getAnimatedValue());
                // Each frame puts the view back at the hidden offset with opacity 1, ready for the
                // next slide-in.
                setTranslationX(-translationX);
                setAlpha( 1);
            }
        });
        mAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only here does isEnd become true again, which lets the polling thread send the
                // next greeting.
                isEnd = true;
            }
        });
        mAlphaAnimator.start();
    }

    private void initView() {
        setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_welcome_audience));
        setTextColor(getContext().getResources().getColor(R.color.white));
    }

    private int translationX;

    private MyHandler mHandler;
    private Thread mThread;

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // This cast requires layout params that carry margins; other param types fail it.
        int margin = ((ViewGroup.MarginLayoutParams)getLayoutParams()).leftMargin;
        // Margin plus width is how far left the view must move to be fully hidden. Margin 20 and
        // width 300 give 320, which puts the right edge at 20 + 300 - 320 = 0.
        translationX = margin + w;
        setTranslationX(-w - margin);
    }

    @Override
    public void run() {
        if(mThread!=null){

            // destroy() clears mThread, so check the running thread itself
            while (!Thread.currentThread().isInterrupted()){
                if(!mQueue.isEmpty()&&isEnd){
                    if(mHandler!=null){
                        Message msg = mHandler.obtainMessage();
                        msg.obj = mQueue.deQueue();
                        mHandler.sendMessage(msg);
                    }
                    // isEnd is cleared right after sending, before the handler shows the text, so
                    // the loop cannot send a second greeting during one display.
                    isEnd = false;
                }
            }
        }
    }

    public void destroy() {

        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
            mAlphaAnimator.removeAllUpdateListeners();
        }
        if (mTranslationAnimator != null) {
            mTranslationAnimator.cancel();
            mTranslationAnimator.removeAllUpdateListeners();
        }
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }
        if(mHandler!=null){
            // With the handler null, the polling loop stops sending messages; interrupting the
            // thread below ends the loop.
            mHandler.removeCallbacks(this);
            mHandler =null;
        }
        if(mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
    }

}
