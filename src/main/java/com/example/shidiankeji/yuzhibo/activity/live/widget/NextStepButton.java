/*
 * Button with centred text that starts disabled. isNextStep(true) enables it with the basegreen
 * background, and isNextStep(false) disables it with the gray_white background, so the colour
 * matches the enabled state set through this method.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.example.shidiankeji.yuzhibo.R;

/**
 * 下一步按钮
 */
public class NextStepButton extends AppCompatButton {
    public NextStepButton(Context context) {
        this(context, null);
    }

    public NextStepButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextStepButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setEnabled(false);
    }

    /**
     * Resources.getColor(int) is deprecated on newer API levels, which is why the warning is
     * suppressed.
     */
    @SuppressWarnings("deprecation")
    public void isNextStep(boolean isNextStep) {
        if (isNextStep) {
            setBackgroundColor(getContext().getResources().getColor(R.color.basegreen));
            setEnabled(true);
        } else {
            setBackgroundColor(getContext().getResources().getColor(R.color.gray_white));
            setEnabled(false);
        }
    }
}
