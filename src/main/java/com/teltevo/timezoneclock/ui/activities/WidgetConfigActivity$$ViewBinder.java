/*
 * Binds the two views that WidgetConfigActivity marks with BindView. bind finds the search_view
 * and bg views in the source, casts them to the field types and stores them in the target's
 * fields. It then returns an unbinder that clears both fields. That unbinder can run only once; a
 * second unbind throws.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

public class WidgetConfigActivity$$ViewBinder<T extends com.teltevo.timezoneclock.ui.activities.WidgetConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is not found, findRequiredView fails and its error names the quoted field.
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.search_view, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.bg, "field 'mBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.teltevo.timezoneclock.ui.activities.WidgetConfigActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first pass is what makes a repeated unbind throw instead
      // of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSearchView = null;
      target.mBackground = null;
    }
  }
}
