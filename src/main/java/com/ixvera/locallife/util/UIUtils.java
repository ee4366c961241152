/*
 * Holds the application Context in a static field, so code without a Context can still resolve
 * resources. init must run before getContext or getColor; until then they work with null.
 */
package com.ixvera.locallife.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class UIUtils {

    private static Context context;

    /**
     * MyApplication 启动时传入应用的 Context
     */
    public static void init(Context application) {
        // Keeps the application Context rather than the caller's, so no Activity is held by this
        // static field.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
