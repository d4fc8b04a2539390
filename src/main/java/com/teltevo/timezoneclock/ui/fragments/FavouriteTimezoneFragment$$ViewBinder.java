/*
 * Connects the fragment's annotated view fields to views found in an inflated layout, and returns
 * an Unbinder that later nulls them. bind looks up each of seven ids as a required view, casts it
 * to the field's type and assigns it. InnerUnbinder keeps the target until its one allowed unbind
 * call, then clears the same seven fields and drops its reference.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

/**
 * T may be any FavouriteTimezoneFragment subtype; the fields it assigns have no access modifier,
 * so this class must stay in the fragment's package.
 */
public class FavouriteTimezoneFragment$$ViewBinder<T extends FavouriteTimezoneFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // The description string passed with each id names the field, so the error Butter Knife
        // raises for an absent required view says which field it was.
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");

        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");

        view = finder.findRequiredView(source, R.id.tv_digital_time, "field 'mDigitalTime'");
        target.mDigitalTime = finder.castView(view, R.id.tv_digital_time, "field 'mDigitalTime'");

        view = finder.findRequiredView(source, R.id.tv_gmt, "field 'mTvGmt'");
        target.mTvGmt = finder.castView(view, R.id.tv_gmt, "field 'mTvGmt'");

        view = finder.findRequiredView(source, R.id.header_view, "field 'mHeaderView'");
        target.mHeaderView = finder.castView(view, R.id.header_view, "field 'mHeaderView'");

        view = finder.findRequiredView(source, R.id.body_view, "field 'mBodyView'");
        target.mBodyView = finder.castView(view, R.id.body_view, "field 'mBodyView'");

        view = finder.findRequiredView(source, R.id.day_night_icon, "field 'mDayNightIcon'");
        target.mDayNightIcon = finder.castView(view, R.id.day_night_icon, "field 'mDayNightIcon'");

        view = finder.findRequiredView(source, R.id.img_delete, "field 'mBtnDelete'");
        target.mBtnDelete = finder.castView(view, R.id.img_delete, "field 'mBtnDelete'");

        return unbinder;
    }

    /**
     * A subclass binder can override this hook to return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends FavouriteTimezoneFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a second call throws instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the seven fields bind assigns; any field added to bind must also be
         * nulled here.
         */
        protected void unbind(T target) {
            target.mTvLocation = null;
            target.mDigitalTime = null;
            target.mTvGmt = null;
            target.mHeaderView = null;
            target.mBodyView = null;
            target.mDayNightIcon = null;
            target.mBtnDelete = null;
        }
    }
}
