/*
 * Adds two extras to the platform ViewPager, both set from outside. A page transformer scales and
 * fades each page by its distance from the current page, and each effect has its own switch. A
 * gesture detector, fed from onInterceptTouchEvent, passes a single tap inside the padded
 * current-page area to the listener, along with the current item index. The setters only store
 * flags, and pages change the next time the transformer runs.
 */
package com.teltevo.timezoneclock.ui.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose side pages can shrink and fade, and which reports a tap on the current page.
 */
public class KKViewPager extends ViewPager {

    /**
     * Scale of a page one or more pages away when animation is on. Pages in between scale
     * linearly: half a page away gives 1 - 0.15 * 0.5 = 0.925.
     */
    private static final float MIN_SCALE = 0.85f;

    private boolean mAnimationEnabled;
    private boolean mFadeEnabled;
    /**
     * With fading on, a neighbour page shows at half alpha by default.
     */
    private float mFadeFactor = 0.5f;
    private OnItemClickListener mOnItemClickListener;
    private GestureDetector mTapDetector;

    public KKViewPager(Context context) {
        this(context, null);
    }

    public KKViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position counts from the left padding, so the current page is at 0 and its
                // neighbours at -1 and 1.
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                // Padding lets the pager show slices of its neighbours and shifts position by
                // paddingLeft/clientWidth, so subtracting shift recentres the current page at 0.
                // For example, width 1000 with 100 padding on each side gives clientWidth 800 and
                // shift 0.125. Before measuring, the width is zero, so shift falls back to 0
                // rather than dividing by zero.
                float shift = clientWidth > 0 ? (float) getPaddingLeft() / clientWidth : 0;
                // Capped at 1 so pages further away look like direct neighbours. Without the cap,
                // distance 2 would scale to 0.7, below MIN_SCALE, and fade to alpha 0.
                float distance = Math.min(Math.abs(position - shift), 1f);
                float scale = mAnimationEnabled ? 1 - (1 - MIN_SCALE) * distance : 1;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(mFadeEnabled ? 1 - (1 - mFadeFactor) * distance : 1);
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps in the left or right padding land on a neighbour's visible slice and are
                // not reported.
                boolean onCurrentPage = e.getX() >= getPaddingLeft() && e.getX() <= getWidth() - getPaddingRight();
                if (mOnItemClickListener != null && onCurrentPage) {
                    mOnItemClickListener.onItemClick(getCurrentItem());
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watched here so taps reach the detector even when a child view handles the touch. The
        // detector's result is ignored and normal interception goes on.
        mTapDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    public void setAnimationEnabled(boolean enabled) {
        mAnimationEnabled = enabled;
    }

    public void setFadeEnabled(boolean enabled) {
        mFadeEnabled = enabled;
    }

    /**
     * The alpha that a page one full page away from the current one fades to.
     */
    public void setFadeFactor(float fadeFactor) {
        mFadeFactor = fadeFactor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Gets the current page index on a tap; nothing is called while no listener is set.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
