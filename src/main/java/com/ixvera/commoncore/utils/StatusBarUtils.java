/*
 * Controls an activity window's status bar: its colour, whether the layout extends underneath it,
 * and whether its icons are dark. The bar height comes from the system dimension resource.
 * setGradientColor makes the bar transparent and sizes a placeholder view to that height, so a
 * custom background shows behind the bar.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 设置状态栏颜色（颜色资源）；透明时内容延伸到状态栏下
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        // Only full transparency (alpha 0) switches to layout-under-bar mode; a half-transparent
        // colour is simply set as the bar colour.
        if (Color.alpha(color) == 0) {
            setTransparentForWindow(activity);
        } else {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static void setTransparentForWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // ORs the new flags into the current ones, so visibility flags that are already set stay
        // on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * dark 为 true 时状态栏文字和图标为深色（用于浅色状态栏）
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Clearing ANDs with the inverted flag so only that bit changes; passing false after true
        // brings back light icons.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 渐变色标题栏：窗口延伸到状态栏下，由 view（状态栏高度）显示标题栏的背景
     */
    public static void setGradientColor(Activity activity, View view) {
        setTransparentForWindow(activity);
        // If the view has no layout params yet, its height is left unchanged.
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().height = getStatusBarHeight(activity);
            view.requestLayout();
        }
    }
}
