package com.example.shidiankeji.yuzhibo.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * SMS code button: start() counts 60 s down as "N秒" and blocks taps; at the end it reads
 * "重新获取" again. restore() stops the count and puts back the text it had before start().
 */
public class CountDownTextView extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60000L;
    private static final long INTERVAL_MILLIS = 1000L;

    private CountDownTimer timer;
    private CharSequence normalText;
    private ColorStateList normalColors;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (normalText == null) {
            normalText = getText();
            normalColors = getTextColors();
        }
        cancelTimer();
        setEnabled(false);
        setTextColor(Color.parseColor("#CBCBCB"));
        setText(COUNT_DOWN_MILLIS / 1000 + "秒");
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up so the first tick of a 60 s count still reads "60秒".
                setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                setTextColor(Color.parseColor("#54BC73"));
                setText("重新获取");
            }
        };
        timer.start();
    }

    /**
     * Stops a running count and shows the button as it was before start(), e.g. when the server
     * refused to send the code.
     */
    public void restore() {
        cancelTimer();
        setEnabled(true);
        if (normalText != null) {
            setText(normalText);
            setTextColor(normalColors);
        }
    }

    /**
     * Stops the timer so it no longer touches this view; called when the screen goes away.
     */
    public void release() {
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
