/*
 * Writes info-level messages to the Android log, always under one fixed tag.
 */
package com.ixvera.tiktok.videoplayer.util;

import android.util.Log;

/**
 * 播放器日志
 */
public class L {

    private static final String TAG = "VideoPlayer";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
