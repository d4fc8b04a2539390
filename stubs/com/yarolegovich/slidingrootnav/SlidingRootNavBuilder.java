/*
 * Moves the activity's first content child and the inflated menu into one stub layout. The builder
 * keeps the open flag through application-wide lifecycle callbacks, which it unregisters when the
 * activity is destroyed, rather than through the library's own layout state. With no saved value,
 * withMenuOpened decides the start state.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sliding-root-nav library, which no registry serves: builds a SlidingRootNav
 * around the activity's content view.
 */
public class SlidingRootNavBuilder {

    private static final String EXTRA_IS_OPENED = "sliding_root_nav_is_opened";

    private final Activity mActivity;
    private final List<DragListener> mDragListeners = new ArrayList<>();
    private Toolbar mToolbar;
    private boolean mMenuOpened;
    private boolean mContentClickableWhenMenuOpened = true;
    private Bundle mSavedState;
    private int mMenuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        mActivity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        mToolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        mMenuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        mContentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withSavedState(Bundle savedState) {
        mSavedState = savedState;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        mMenuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        mDragListeners.add(listener);
        return this;
    }

    /**
     * Puts the menu layout under the activity's content in one layout, so both can be found by id.
     */
    public SlidingRootNav inject() {
        ViewGroup contentParent = mActivity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        View menu = LayoutInflater.from(mActivity).inflate(mMenuLayoutRes, contentParent, false);
        final SlidingRootNav nav = new SlidingRootNav(mActivity, menu, content, mDragListeners,
                mContentClickableWhenMenuOpened);
        contentParent.addView(nav);

        if (mToolbar != null) {
            final DrawerArrowDrawable toggle = new DrawerArrowDrawable(mActivity);
            mToolbar.setNavigationIcon(toggle);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nav.toggleMenu();
                }
            });
            mDragListeners.add(new DragListener() {
                @Override
                public void onDrag(float progress) {
                    toggle.setProgress(progress);
                }
            });
        }

        // The open state is kept in the activity's saved state and read back by withSavedState.
        mActivity.getApplication().registerActivityLifecycleCallbacks(new ActivityStateSaver(nav));
        boolean opened = mSavedState != null ? mSavedState.getBoolean(EXTRA_IS_OPENED, mMenuOpened) : mMenuOpened;
        nav.moveTo(opened, false);
        return nav;
    }

    private class ActivityStateSaver implements Application.ActivityLifecycleCallbacks {
        private final SlidingRootNav mNav;

        ActivityStateSaver(SlidingRootNav nav) {
            mNav = nav;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (activity == mActivity) {
                outState.putBoolean(EXTRA_IS_OPENED, mNav.isMenuOpened());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
