/*
 * Reads this app's own version data from the package manager and checks whether another package is
 * installed. A failed lookup becomes a default value instead of an exception.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives 0 when the app's own package cannot be looked up.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        // Gives an empty string, not null, when the package or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 手机上是否装了这个包名的应用
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra data, because only presence matters; absence shows up as
            // the caught exception.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
