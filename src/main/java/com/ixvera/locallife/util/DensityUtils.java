/*
 * Reads a context's display metrics once, at construction, and uses them for screen size and
 * dp-to-px conversion.
 */
package com.ixvera.locallife.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    private final DisplayMetrics metrics;

    public DensityUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public int dip2px(float dp) {
        // The + 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * metrics.density + 0.5f);
    }
}
