/*
 * Configured through chained setters after from(), then run on any thread: run() compares the two
 * version strings as integers and, only when serverVersion is higher, posts showDialog to the main
 * looper. The dialog's update button calls download(), which hands the package link to the system
 * DownloadManager, and handleQzgx decides whether the dialog can be dismissed.
 */
package com.ixvera.updateapputils.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

/**
 * 版本更新检查：服务器版本号（serverVersion）高于本地覆盖版本号（serverUpLoadLocalVersion）时弹出更新对话框；
 * 点“更新”由系统下载安装包，下载进度显示在通知栏（标题 notifyTitle）。强制更新时对话框没有“取消”，也不能关闭。
 * 在线程池中执行，对话框在主线程弹出。
 */
public class CheckVersionRunnable implements Runnable {

    /**
     * Builds the dialog and reaches DownloadManager; when it is an Activity, its finishing state
     * also decides whether a dialog is shown at all.
     */
    private final Context context;
    private String downLoadUrl;
    private boolean handleQzgx;
    private String serverUpLoadLocalVersion;
    private String serverVersion;
    private String updateMsg;
    private boolean useCostomDialog;
    private String notifyTitle;
    private String versionShow;

    private CheckVersionRunnable(Context context) {
        this.context = context;
    }

    public static CheckVersionRunnable from(Context context) {
        return new CheckVersionRunnable(context);
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public CheckVersionRunnable setHandleQzgx(boolean handleQzgx) {
        this.handleQzgx = handleQzgx;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String serverUpLoadLocalVersion) {
        this.serverUpLoadLocalVersion = serverUpLoadLocalVersion;
        return this;
    }

    public CheckVersionRunnable setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean useCostomDialog) {
        this.useCostomDialog = useCostomDialog;
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
        return this;
    }

    public CheckVersionRunnable setVersionShow(String versionShow) {
        this.versionShow = versionShow;
        return this;
    }

    @Override
    public void run() {
        // Both strings must hold plain decimal integers: parseInt throws NumberFormatException on
        // null or other text, and that exception leaves run(). Equal versions, e.g. 2 and 2, show
        // nothing.
        if (Integer.parseInt(serverVersion) <= Integer.parseInt(serverUpLoadLocalVersion)) {
            return;
        }
        // AlertDialog must be built and shown on the main thread, so the dialog step is posted
        // rather than called from the pool thread.
        new Handler(Looper.getMainLooper()).post(this::showDialog);
    }

    private void showDialog() {
        // A dialog shown over a finishing activity cannot attach its window, so nothing is shown
        // then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + (versionShow == null ? "" : versionShow))
                .setMessage(updateMsg)
                .setCancelable(!handleQzgx)
                .setPositiveButton("更新", (dialog, which) -> download());
        if (!handleQzgx) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        // Buttons exist only after show(); this view listener replaces the dialog's own click
        // handling, which would dismiss it after the builder listener, so each tap enqueues
        // another download while the dialog stays open.
        if (handleQzgx) {
            // 强制更新：点“更新”后对话框仍在
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> download());
        }
    }

    private void download() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadUrl))
                .setTitle(notifyTitle)
                .setDescription(versionShow)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Uri.parse(downLoadUrl).getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
