package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Part of the stand-in for the colour picker library, which no registry serves: the OK button's
 * listener, given the last colour picked and all the colours picked so far.
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
