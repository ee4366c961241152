/*
 * Returns the current display width in pixels, taken from the context's resources.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
