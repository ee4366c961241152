// Stand-in for the JPush push SDK (not served by a registry, and push is a service that is not
// rebuilt here). It keeps the alias that the app sets for this device in the app's preferences, so
// the app's calls run and the alias can be looked at; no push is ever delivered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        // Sequence ignored; unlike JPush, no alias result is reported back.
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    /**
     * Push goes on again (nothing is delivered here either way).
     */
    public static void resumePush(Context context) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putBoolean("stopped", false).apply();
    }
}
