/*
 * Binds DisableAdsActivity's toolbar and background fields, and the click handlers of its four
 * purchase buttons, to views found in the source. It returns an Unbinder that undoes this. bind
 * fails through findRequiredView if any of the IDs is missing. The unbinder keeps the four button
 * views so it can remove their listeners later, and it allows only one unbind.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

public class DisableAdsActivity$$ViewBinder<T extends DisableAdsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description text is used in the exception message if the view is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.bg, "field 'mBg'");
    view = finder.findRequiredView(source, R.id.btn_buy_coffee, "method 'buyCoffee'");
    unbinder.buyCoffeeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap starts only one purchase.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCoffee();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_lunch, "method 'buyLunch'");
    unbinder.buyLunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyLunch();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_dinner, "method 'buyDinner'");
    unbinder.buyDinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyDinner();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_vacation, "method 'buyVacation'");
    unbinder.buyVacationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVacation();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DisableAdsActivity> implements Unbinder {
    private T target;

    View buyCoffeeView;

    View buyLunchView;

    View buyDinnerView;

    View buyVacationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the bound fields and removes the click listeners, so the views stop referencing the
     * activity.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
      target.mBg = null;

      buyCoffeeView.setOnClickListener(null);
      buyLunchView.setOnClickListener(null);
      buyDinnerView.setOnClickListener(null);
      buyVacationView.setOnClickListener(null);
    }
  }
}
