/*
 * Connects a DateFormatDialog's background and list fields to the views of its layout, and returns
 * an unbinder that later sets both fields back to null. Each lookup is by id, and bind throws with
 * the quoted field name if a view is missing or has the wrong type.
 */
package com.teltevo.timezoneclock.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

public class DateFormatDialog$$ViewBinder<T extends DateFormatDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mBackground = finder.castView((View) finder.findRequiredView(source, R.id.bg, "field 'mBackground'"), R.id.bg, "field 'mBackground'");
    target.mLvDateFormat = finder.castView((View) finder.findRequiredView(source, R.id.lv_date_format, "field 'mLvDateFormat'"), R.id.lv_date_format, "field 'mLvDateFormat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DateFormatDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBackground = null;
      target.mLvDateFormat = null;
    }
  }
}
