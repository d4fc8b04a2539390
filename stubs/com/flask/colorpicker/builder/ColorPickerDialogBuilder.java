/*
 * Builds a plain AlertDialog around the swatch grid, where the library's dialog holds its drawn
 * wheel. The setters only store values until build, and OK hands its listener the last tapped
 * colour and every tap so far, duplicates included.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stand-in for the colour picker library, which no registry serves: builds a dialog around a
 * ColorPickerView with OK and Cancel buttons.
 */
public class ColorPickerDialogBuilder {

    private final Context mContext;
    private String mTitle;
    private int mInitialColor;
    private int mDensity = 8;
    private OnColorSelectedListener mOnColorSelectedListener;
    private String mPositiveText;
    private ColorPickerClickListener mPositiveListener;
    private String mNegativeText;
    private DialogInterface.OnClickListener mNegativeListener;

    private ColorPickerDialogBuilder(Context context) {
        mContext = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        mInitialColor = initialColor;
        return this;
    }

    /**
     * The swatches always stand in a grid, so the wheel type changes nothing here.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        mDensity = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        mOnColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final ColorPickerView picker = new ColorPickerView(mContext, mInitialColor, mDensity, mOnColorSelectedListener);
        return new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(picker)
                .setPositiveButton(mPositiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPositiveListener != null) {
                            mPositiveListener.onClick(dialog, picker.getSelectedColor(), picker.getPickedColors());
                        }
                    }
                })
                .setNegativeButton(mNegativeText, mNegativeListener)
                .create();
    }
}
