/*
 * In this stub the menu opens and closes only through calls or a tap on blocked content, with no
 * swipe gesture, and the content only shifts sideways by 65% of the layout width. In the library
 * SlidingRootNav is an interface, and its layout also lets the user drag the content and scales
 * it.
 */
package com.yarolegovich.slidingrootnav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.List;

/**
 * Stand-in for the sliding-root-nav library, which no registry serves: one layout that holds the
 * menu under the activity's content and slides the content aside to show the menu.
 */
public class SlidingRootNav extends FrameLayout {

    private static final float MENU_SHARE_OF_WIDTH = 0.65f;

    private final View mMenu;
    private final View mContent;
    private final List<DragListener> mDragListeners;
    private final boolean mContentClickableWhenOpened;
    private boolean mOpened;
    private float mProgress;

    SlidingRootNav(Context context, View menu, View content, List<DragListener> dragListeners,
                   boolean contentClickableWhenOpened) {
        super(context);
        mMenu = menu;
        mContent = content;
        mDragListeners = dragListeners;
        mContentClickableWhenOpened = contentClickableWhenOpened;
        addView(menu);
        addView(content);
    }

    public boolean isMenuOpened() {
        return mOpened;
    }

    public void closeMenu(boolean animated) {
        moveTo(false, animated);
    }

    void toggleMenu() {
        moveTo(!mOpened, true);
    }

    void moveTo(boolean open, boolean animated) {
        mOpened = open;
        float target = open ? 1f : 0f;
        if (!animated) {
            setProgress(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float progress) {
        mProgress = progress;
        // A closed menu is hidden, so taps on the content never reach it.
        mMenu.setVisibility(progress > 0 ? VISIBLE : INVISIBLE);
        mContent.setTranslationX(getWidth() * MENU_SHARE_OF_WIDTH * progress);
        for (DragListener listener : mDragListeners) {
            listener.onDrag(progress);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mContent.setTranslationX(w * MENU_SHARE_OF_WIDTH * mProgress);
    }

    public ViewGroup getLayout() {
        return this;
    }

    private boolean isContentBlocked(MotionEvent event) {
        return mOpened && !mContentClickableWhenOpened && event.getX() >= mContent.getTranslationX();
    }

    /**
     * With the menu open and the content not clickable, a tap on the content closes the menu.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isContentBlocked(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isContentBlocked(event)) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
