package com.teltevo.timezoneclock.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DpPixelConverter {

    /**
     * The pixels that dp density-independent pixels take at the display's density.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
