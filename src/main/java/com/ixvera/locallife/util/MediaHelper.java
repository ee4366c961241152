/*
 * Static entry point that stops and frees the shared notification-sound player, reaching
 * MediaHelperNew's package-private stop.
 */
package com.ixvera.locallife.util;

/**
 * 停止并释放 MediaHelperNew 正在播放的提示音
 */
public class MediaHelper {

    public static void release() {
        MediaHelperNew.getInstance().stop();
    }
}
