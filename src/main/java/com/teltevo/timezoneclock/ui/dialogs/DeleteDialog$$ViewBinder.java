/*
 * Connects a DeleteDialog's title, message and checkbox fields to its layout and wires its two
 * buttons to onDelete and onCancel. Every view is looked up by id, and bind throws with the quoted
 * field or method name if one is missing. The button views are kept in the unbinder, so unbind can
 * remove their click listeners as well as clear the fields.
 */
package com.teltevo.timezoneclock.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

public class DeleteDialog$$ViewBinder<T extends DeleteDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvMessage = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
    target.ckbNeverShow = finder.castView((View) finder.findRequiredView(source, R.id.ckb_never_show, "field 'ckbNeverShow'"), R.id.ckb_never_show, "field 'ckbNeverShow'");
    unbinder.btnPositive = (View) finder.findRequiredView(source, R.id.btn_positive, "method 'onDelete'");
    // DebouncingOnClickListener ignores a click that follows too soon after the one before it, so
    // a fast double tap calls onDelete only once.
    unbinder.btnPositive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    unbinder.btnNegative = (View) finder.findRequiredView(source, R.id.btn_negative, "method 'onCancel'");
    unbinder.btnNegative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DeleteDialog> implements Unbinder {
    /**
     * Held only so unbind can detach the button listeners, since the dialog has no fields for its
     * buttons.
     */
    View btnNegative;

    View btnPositive;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvMessage = null;
      target.ckbNeverShow = null;
      btnPositive.setOnClickListener(null);
      btnNegative.setOnClickListener(null);
    }
  }
}
