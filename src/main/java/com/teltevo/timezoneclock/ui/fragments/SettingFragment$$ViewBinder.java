/*
 * Connects a SettingFragment to its inflated views. bind looks up twelve ids in source, casts each
 * view to its field's type and stores it on the target, then gives the text colour row a click
 * listener that calls setWidgetTextColor. It returns an InnerUnbinder holding the target and that
 * row. Calling unbind once nulls the same twelve fields, removes the listener and drops the target
 * reference, so a second call fails.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.timezoneclock.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made first so the row view can be recorded on it during lookup; createUnbinder is the hook a
    // subclass can override to return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks the id up in source, failing with the quoted field name if it is absent,
    // then casts the view to the field's declared type; a layout missing any of these ids makes
    // bind fail rather than leave a field null.
    view = finder.findRequiredView(source, R.id.row_24_format, "field 'mRow24Format'");
    target.mRow24Format = finder.castView(view, R.id.row_24_format, "field 'mRow24Format'");
    view = finder.findRequiredView(source, R.id.row_date_format, "field 'mRowDateFormat'");
    target.mRowDateFormat = finder.castView(view, R.id.row_date_format, "field 'mRowDateFormat'");
    view = finder.findRequiredView(source, R.id.rdg_theme, "field 'mRdgTheme'");
    target.mRdgTheme = finder.castView(view, R.id.rdg_theme, "field 'mRdgTheme'");
    view = finder.findRequiredView(source, R.id.tv_use_24_format, "field 'mTvUse24Format'");
    target.mTvUse24Format = finder.castView(view, R.id.tv_use_24_format, "field 'mTvUse24Format'");
    view = finder.findRequiredView(source, R.id.tv_date_format, "field 'mTvDateFormat'");
    target.mTvDateFormat = finder.castView(view, R.id.tv_date_format, "field 'mTvDateFormat'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.rb_auto, "field 'mRbAuto'");
    target.mRbAuto = finder.castView(view, R.id.rb_auto, "field 'mRbAuto'");
    view = finder.findRequiredView(source, R.id.rb_dark, "field 'mRbDark'");
    target.mRbDark = finder.castView(view, R.id.rb_dark, "field 'mRbDark'");
    view = finder.findRequiredView(source, R.id.rb_light, "field 'mRbLight'");
    target.mRbLight = finder.castView(view, R.id.rb_light, "field 'mRbLight'");
    view = finder.findRequiredView(source, R.id.swt_24_format, "field 'mSwt24Format'");
    target.mSwt24Format = finder.castView(view, R.id.swt_24_format, "field 'mSwt24Format'");
    view = finder.findRequiredView(source, R.id.btn_current_color, "field 'mBtnCurrentColor'");
    target.mBtnCurrentColor = finder.castView(view, R.id.btn_current_color, "field 'mBtnCurrentColor'");
    view = finder.findRequiredView(source, R.id.tv_text_color, "field 'mTvTextColor'");
    target.mTvTextColor = finder.castView(view, R.id.tv_text_color, "field 'mTvTextColor'");
    view = finder.findRequiredView(source, R.id.row_text_color, "method 'setWidgetTextColor'");
    // Only this row is kept, because its listener is the one thing to undo on unbind; the fields
    // are cleared through the target instead.
    unbinder.rowTextColor = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not open
    // several pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWidgetTextColor();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    private T target;

    View rowTextColor;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRow24Format = null;
      target.mRowDateFormat = null;
      target.mRdgTheme = null;
      target.mTvUse24Format = null;
      target.mTvDateFormat = null;
      target.mTvDate = null;
      target.mRbAuto = null;
      target.mRbDark = null;
      target.mRbLight = null;
      target.mSwt24Format = null;
      target.mBtnCurrentColor = null;
      target.mTvTextColor = null;

      // Removes the click listener so the row no longer calls back into the fragment.
      rowTextColor.setOnClickListener(null);
    }
  }
}
