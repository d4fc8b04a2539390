package com.flask.colorpicker;

/**
 * Part of the stand-in for the colour picker library, which no registry serves: told of each
 * colour the user taps.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
