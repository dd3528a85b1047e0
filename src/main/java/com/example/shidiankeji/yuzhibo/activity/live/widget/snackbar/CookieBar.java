/*
 * Shows a one-line message bar over the current activity's content. The bar slides in from the top
 * or bottom, stays for DURATION ms, slides back out and is then removed. Builder collects the
 * activity, title and gravity, and its show creates the bar and displays it at once. All state
 * lives in the views and posted callbacks, so each show adds its own separate bar.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget.snackbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

/**
 * 页面顶部（或底部）滑出的一条短消息，显示 DURATION 毫秒后自动收起。
 */
public class CookieBar {

    private static final long DURATION = 2000L;
    private static final long ANIMATION_DURATION = 300L;

    private final Activity activity;
    private final String title;
    private final int layoutGravity;

    private CookieBar(Builder builder) {
        activity = builder.activity;
        title = builder.title;
        layoutGravity = builder.layoutGravity;
    }

    public void show() {
        // The activity's content container; the FrameLayout.LayoutParams below depend on it being
        // a frame layout.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final View barView = LayoutInflater.from(activity).inflate(R.layout.view_cookie_bar, content, false);
        TextView titleView = barView.findViewById(R.id.tv_cookie_bar_title);
        titleView.setText(title);
        // The background is the theme's colorAccent, resolved by ThemeResolver, with a fixed
        // colour passed as the fallback.
        barView.setBackgroundColor(ThemeResolver.getColor(activity, R.attr.colorAccent, Color.parseColor("#54BC73")));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, layoutGravity);
        content.addView(barView, params);
        // Slides in from the edge it sits on.
        final float edge = layoutGravity == Gravity.BOTTOM ? 1f : -1f;
        barView.startAnimation(slide(edge, 0f));
        // The delay counts from the start of the slide-in, so the bar rests fully visible for
        // DURATION minus ANIMATION_DURATION, which is 1700 ms.
        barView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation out = slide(0f, edge);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        barView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The removal is posted, so the view leaves its parent after the
                                // end callback returns.
                                content.removeView(barView);
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                barView.startAnimation(out);
            }
        }, DURATION);
    }

    /**
     * The offsets are fractions of the bar's own height, so -1 is exactly one bar height above its
     * place. fillAfter keeps the end position once the animation stops, so a slid-out bar stays
     * hidden until it is removed.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        /**
         * Stays TOP unless setLayoutGravity changes it; title stays null if setTitle is never
         * called.
         */
        private int layoutGravity = Gravity.TOP;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Gravity.TOP (default) or Gravity.BOTTOM.
         */
        public Builder setLayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
            return this;
        }

        public CookieBar show() {
            CookieBar cookieBar = new CookieBar(this);
            cookieBar.show();
            return cookieBar;
        }
    }
}
