/*
 * Holds at most one progress dialog for the whole app.
 */
package com.ixvera.commoncore.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载框：loading 显示，dismissLoading 关闭。
 */
public class StyledDialogUtils {

    private static final StyledDialogUtils INSTANCE = new StyledDialogUtils();
    /**
     * Keeps the context it was built with until dismissLoading runs.
     */
    private ProgressDialog dialog;

    public static StyledDialogUtils getInstance() {
        return INSTANCE;
    }

    public void loading(Context context) {
        // Closing the previous dialog first keeps only one on screen, so two loading calls leave
        // just the newer dialog.
        dismissLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second dismissLoading call does nothing.
            dialog = null;
        }
    }
}
