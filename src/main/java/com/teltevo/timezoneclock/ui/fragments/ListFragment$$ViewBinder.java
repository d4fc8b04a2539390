/*
 * Assigns ListFragment's RecyclerView and SearchView fields from an inflated layout by id, and
 * returns an Unbinder that nulls both. Each view is looked up as required and cast to its field's
 * type. The unbinder holds the fragment until its single permitted unbind call.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

/**
 * The assigned fields have no access modifier, so this class must stay in ListFragment's package.
 */
public class ListFragment$$ViewBinder<T extends ListFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        view = finder.findRequiredView(source, R.id.lv_timezone, "field 'mLvTimezone'");
        target.mLvTimezone = finder.castView(view, R.id.lv_timezone, "field 'mLvTimezone'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
        target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a repeated call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must mirror the two assignments in bind; a field added there needs nulling here.
         */
        protected void unbind(T target) {
            target.mLvTimezone = null;
            target.mSearchView = null;
        }
    }
}
