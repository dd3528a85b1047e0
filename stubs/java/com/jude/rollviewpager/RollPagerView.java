// Stand-in for com.jude.rollviewpager.RollPagerView (RollViewPager 1.x): a banner over the support
// ViewPager that turns to the next page every play delay, with a dot per page at the bottom.
package com.jude.rollviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {

    private final ViewPager mViewPager;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener mOnItemClickListener;
    // 0: no automatic turning.
    private int mPlayDelay;
    private int mAnimationDuration = 300;
    private boolean mPaused;
    private int mDragged;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            turnToNext();
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context) {
            @Override
            public void addView(View child, int index, ViewGroup.LayoutParams params) {
                super.addView(child, index, params);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(mViewPager.getCurrentItem());
                        }
                    }
                });
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        invalidate();
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        schedule();
    }

    /** How long one page takes to slide in when turned automatically. */
    public void setAnimationDurtion(int duration) {
        mAnimationDuration = duration;
    }

    public void pause() {
        mPaused = true;
        removeCallbacks(mTurn);
    }

    public void resume() {
        mPaused = false;
        schedule();
    }

    private void schedule() {
        removeCallbacks(mTurn);
        PagerAdapter adapter = mViewPager.getAdapter();
        if (mPlayDelay > 0 && !mPaused && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            postDelayed(mTurn, mPlayDelay);
        }
    }

    private void turnToNext() {
        int next = mViewPager.getCurrentItem() + 1;
        if (next >= mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(0, true);
            return;
        }
        if (!mViewPager.beginFakeDrag()) {
            return;
        }
        // A fake drag across one page width, so the slide takes the set duration.
        mDragged = 0;
        ValueAnimator animator = ValueAnimator.ofInt(0, mViewPager.getWidth());
        animator.setDuration(mAnimationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) animation.getAnimatedValue();
                mViewPager.fakeDragBy(mDragged - x);
                mDragged = x;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mViewPager.endFakeDrag();
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic turn while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float gap = 12 * density;
        float x = (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() - 10 * density;
        for (int i = 0; i < count; i++) {
            // The page dots are drawn here in fixed white and half-white; the library instead
            // draws them through a replaceable hint view.
            mDotPaint.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, 3 * density, mDotPaint);
        }
    }
}
