/*
 * Wipes the system clipboard, using the application context from UIUtils.
 */
package com.ixvera.locallife.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    /**
     * 清空剪贴板（识别过的内容不再识别）
     */
    public static void clearClipboard() {
        ClipboardManager manager = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets an empty plain-text clip instead of calling clearPrimaryClip, which exists only
        // from API 28.
        manager.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
