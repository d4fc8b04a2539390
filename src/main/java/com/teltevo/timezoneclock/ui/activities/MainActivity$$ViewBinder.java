/*
 * Connects MainActivity's annotated view fields to the inflated layout and later clears them. bind
 * looks up each required view by resource ID in source through the Finder, casts it to the field's
 * type and stores it on the target, then returns an InnerUnbinder holding that target. Calling
 * unbind on that object nulls the same five fields and drops its target reference, so it works
 * once; a second call throws IllegalStateException.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error the Finder reports when the view is absent or
    // of another type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bottom_tab, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.bottom_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.container, "field 'mBackground'");
    target.mBackground = (RelativeLayout) finder.castView(view, R.id.container, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdsBanner'");
    target.mAdsBanner = (AdView) finder.castView(view, R.id.adView, "field 'mAdsBanner'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder; bind obtains it before any view
   * lookup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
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
      target.mToolbar = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.mBackground = null;
      target.mAdsBanner = null;
    }
  }
}
