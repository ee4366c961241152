/*
 * View helpers for the video pages.
 */
package com.ixvera.tiktok.tiktok;

import android.view.View;
import android.view.ViewGroup;

public class Utils {

    /**
     * 把 View 从它的父布局里拿走（一个 View 只能有一个父布局）
     */
    public static void removeViewFormParent(View v) {
        // Does nothing for a null view or one without a ViewGroup parent, so it can be called
        // before a view is reused in another container.
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
