/*
 * Plays one URL with Android's MediaPlayer and draws the frames on a full-size TextureView. start
 * builds a player and prepares it asynchronously, and playback begins when preparation ends. Every
 * state change goes through setState, which also passes it to the controller. release is the only
 * path that drops the player; after it, start can build a new player for a new URL.
 */
package com.ixvera.tiktok.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvera.tiktok.tiktok.TikTokController;
import com.ixvera.tiktok.videoplayer.util.L;

/**
 * 播放器：Android 的 MediaPlayer 播放 setUrl 的地址，画面在 TextureView 上；播放状态告诉控制器
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private TikTokController mController;
    private String mUrl;
    private boolean mLooping;
    private int mState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoController(TikTokController controller) {
        mController = controller;
        // The link is made both ways, so the controller's components attach to this player.
        controller.setPlayer(this);
    }

    public void setUrl(String url) {
        // Only stored here. It takes effect at the next start, which does nothing until release
        // while a player already exists.
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getCurrentPlayState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public void start() {
        // A second start while a player exists does nothing, so changing videos needs release
        // first. A null URL also does nothing.
        if (mMediaPlayer != null || mUrl == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setLooping(mLooping);
        // Playback begins by itself as soon as preparation finishes.
        mMediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            return true;
        });
        // The surface may not exist yet; onSurfaceTextureAvailable attaches it later if so.
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        setState(STATE_PREPARING);
        try {
            mMediaPlayer.setDataSource(mUrl);
            // prepareAsync returns at once, and the state stays PREPARING until the prepared
            // listener runs.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            L.i("play failed: " + mUrl + " " + e);
            // The failed player is kept, so a later start does nothing until release clears it.
            setState(STATE_ERROR);
        }
    }

    public void pause() {
        // Acts only from PLAYING; in any other state, such as PREPARING, the call does nothing.
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void resume() {
        // Acts only from PAUSED, so it never restarts a finished, failed or released video.
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Reports IDLE even when there was no player, so listening components reset, for example
        // the cover shows again.
        setState(STATE_IDLE);
    }

    /**
     * 没有全屏，返回键不由播放器处理
     */
    public boolean onBackPressed() {
        return false;
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The Surface is kept so that a player created later can be given it in start.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        mSurface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
