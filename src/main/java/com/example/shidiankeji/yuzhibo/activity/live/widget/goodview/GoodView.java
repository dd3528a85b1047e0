/*
 * Shows a short text in a transparent, non-touchable popup that rises above an anchor view and
 * fades, then dismisses itself when the animation ends. The constructor sets up the text view and
 * the rise distance in pixels, and setTextInfo can replace the text, colour and size. show
 * measures the text and sizes the window to hold the rise. It then places the window above the
 * anchor and starts the animation built by createAnimation.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Floating text such as "+1" that rises DISTANCE dp above a view and fades out over DURATION ms,
 * then closes itself.
 */
public class GoodView extends PopupWindow implements IGoodView {

    private Context mContext;
    private TextView textView;
    /**
     * Rise distance in pixels, converted once in the constructor from DISTANCE dp; used by both
     * show and createAnimation.
     */
    private int distance;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textView.setText(TEXT);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        distance = dp2px(DISTANCE);
    }

    /**
     * @param textSize in sp
     */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Starts the text centred just above v.
     */
    public void show(View v) {
        // Dismissing first lets a repeated call restart the effect from the beginning.
        if (isShowing()) {
            dismiss();
        }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int textWidth = textView.getMeasuredWidth();
        int textHeight = textView.getMeasuredHeight();
        // The window is tall enough for the text to rise inside it, from its bottom to its top.
        setHeight(textHeight + distance);
        int offsetX = (v.getWidth() - textWidth) / 2;
        // showAsDropDown places the window below the anchor; lifting it by the anchor height plus
        // the window height puts the window's bottom on the anchor's top. Example: anchor 100x40,
        // text 30x20, distance 60 give offsetX 35, offsetY -120 and a window 80 tall.
        int offsetY = -v.getHeight() - textHeight - distance;
        showAsDropDown(v, offsetX, offsetY);
        textView.startAnimation(createAnimation());
    }

    private Animation createAnimation() {
        AnimationSet set = new AnimationSet(true);
        // The text sits at the window's top, so a y of distance would put it at the bottom. The
        // animation moves it from distance minus FROM_Y_DELTA to distance minus TO_Y_DELTA, both
        // in pixels.
        set.addAnimation(new TranslateAnimation(0, 0, distance - dp2px(FROM_Y_DELTA), distance - dp2px(TO_Y_DELTA)));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismissal is posted to the text view, so it runs after the animation
                // callback returns.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return set;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
