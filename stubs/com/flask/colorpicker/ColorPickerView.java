/*
 * In this stub the picker is a grid of four columns of full-saturation, full-brightness swatches,
 * one per density step of hue, where the library draws a colour wheel. The initial colour is
 * returned by getSelectedColor until a swatch is tapped.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library, which no registry serves: a grid of swatches, one for
 * each of density hues round the colour wheel. A tap on a swatch picks its colour.
 */
public class ColorPickerView extends GridLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final int SWATCH_DP = 48;

    private int mSelectedColor;
    private final List<Integer> mPickedColors = new ArrayList<>();

    public ColorPickerView(Context context, int initialColor, int density, final OnColorSelectedListener listener) {
        super(context);
        mSelectedColor = initialColor;
        setColumnCount(4);
        int size = (int) (SWATCH_DP * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setLayoutParams(new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedColor = color;
                    mPickedColors.add(color);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch);
        }
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public Integer[] getPickedColors() {
        return mPickedColors.toArray(new Integer[0]);
    }
}
