/*
 * Binds the tv_date_format view in a DateFormatAdapter row to the holder's tvDateFormat field. The
 * unbinder it returns sets that field back to null. It does this once only; a second unbind
 * throws.
 */
package com.teltevo.timezoneclock.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

public class DateFormatAdapter$ViewHolder$$ViewBinder<T extends com.teltevo.timezoneclock.ui.adapters.DateFormatAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with the quoted field in its error when the row layout has no such id.
    view = finder.findRequiredView(source, R.id.tv_date_format, "field 'tvDateFormat'");
    target.tvDateFormat = finder.castView(view, R.id.tv_date_format, "field 'tvDateFormat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.teltevo.timezoneclock.ui.adapters.DateFormatAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, which is what makes a repeated call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDateFormat = null;
    }
  }
}
