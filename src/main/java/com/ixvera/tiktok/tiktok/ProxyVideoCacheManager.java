/*
 * Names the "video-cache" folder inside the app's cache directory, creating it on every lookup,
 * and can delete the files in it.
 */
package com.ixvera.tiktok.tiktok;

import android.content.Context;

import java.io.File;

/**
 * 视频缓存目录（预加载下载到这里）
 */
public class ProxyVideoCacheManager {

    static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        return dir;
    }

    /**
     * 删除全部缓存的视频
     */
    public static boolean clearAllCache(Context context) {
        boolean all = true;
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                // Keeps deleting after a failure. The result is true only if every file was
                // removed, and also true when the folder is empty.
                all &= file.delete();
            }
        }
        return all;
    }
}
