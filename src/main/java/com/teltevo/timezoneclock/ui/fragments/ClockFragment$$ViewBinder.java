/*
 * Binds ClockFragment's favourite pager field to its view and returns an unbinder that later sets
 * the field to null. bind throws with the quoted field name if the view is missing or has the
 * wrong type.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.ui.helper.KKViewPager;

public class ClockFragment$$ViewBinder<T extends ClockFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView throws instead of returning null, so the pager field is set once bind
    // returns.
    target.mFavouritePager = finder.castView((View) finder.findRequiredView(source, R.id.favourite_pager, "field 'mFavouritePager'"), R.id.favourite_pager, "field 'mFavouritePager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ClockFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFavouritePager = null;
    }
  }
}
