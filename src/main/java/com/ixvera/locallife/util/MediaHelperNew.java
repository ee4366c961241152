/*
 * Plays the system default notification sound through one lazily created instance that owns at
 * most one MediaPlayer at a time. Each play releases the previous player first. The player frees
 * itself when the sound completes or when setup fails, so no player outlives its sound.
 */
package com.ixvera.locallife.util;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.util.Log;

/**
 * 新消息提示音：播放系统默认通知铃声，播完或 MediaHelper.release() 时释放
 */
public class MediaHelperNew {

    private static MediaHelperNew instance;
    private MediaPlayer player;

    /**
     * Synchronized so that two threads cannot both create an instance.
     */
    public static synchronized MediaHelperNew getInstance() {
        if (instance == null) {
            instance = new MediaHelperNew();
        }
        return instance;
    }

    public void play(Activity activity) {
        // Releasing first means a new play cuts off any sound still playing, instead of leaving an
        // older player running.
        stop();
        player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            player.setDataSource(activity, Settings.System.DEFAULT_NOTIFICATION_URI);
            player.setOnCompletionListener(mp -> stop());
            // prepare() is synchronous, so it blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // 没有可用的通知铃声时不响
            Log.e("MediaHelperNew", "play: " + e.getMessage());
            // Frees the half-built player so that the next play starts from nothing.
            stop();
        }
    }

    void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
