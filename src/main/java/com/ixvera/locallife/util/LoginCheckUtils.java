/*
 * Decides whether an action may go on, using the login flag kept by the shared PreferenceProvider
 * in MyApplication. When the user is logged out, a dialog offers to open LoginActivity. Logging
 * out goes through clearUserInfo, which wipes every stored user value, not only the flag.
 */
package com.ixvera.locallife.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ixvera.locallife.MyApplication;
import com.ixvera.locallife.R;
import com.ixvera.locallife.ui.login.LoginActivity;

public class LoginCheckUtils {

    /**
     * The Context is not read here. The answer is only the stored isLogin flag, which is false
     * when it was never set.
     */
    public static boolean checkUserIsLogin(Context context) {
        return MyApplication.mPreferenceProvider.getIsLogin();
    }

    /**
     * 已登录时返回 true；未登录时弹出登录提示并返回 false
     */
    public static boolean checkLoginShowDialog(Context context) {
        if (checkUserIsLogin(context)) {
            return true;
        }
        // Passing false keeps the current screen open if the user cancels the dialog.
        showLoginDialog(context, false);
        return false;
    }

    /**
     * 登录提示：去登录打开登录界面；取消时 isFinish 为 true 则关闭当前界面
     */
    public static void showLoginDialog(Context context, boolean isFinish) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.login_dialog_msg)
                .setPositiveButton(R.string.login_dialog_go,
                        (dialog, which) -> context.startActivity(new Intent(context, LoginActivity.class)))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Only an Activity can be finished, so with any other Context a cancel just
                    // closes the dialog.
                    if (isFinish && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    public static void clearUserInfo(Context context) {
        MyApplication.mPreferenceProvider.clear();
    }
}
