/*
 * The overlay layer of one video page. It shows the cover image until the video plays, and a tap
 * toggles between pause and resume.
 */
package com.ixvera.tiktok.tiktok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvera.locallife.R;
import com.ixvera.tiktok.videoplayer.controller.IControlComponent;
import com.ixvera.tiktok.videoplayer.player.VideoView;

/**
 * 短视频页面的控件层：播放时隐藏封面（iv_thumb），点一下暂停或继续
 */
public class TikTokViewForum extends FrameLayout implements IControlComponent {

    private VideoView mPlayer;

    public TikTokViewForum(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // Taps before attach are ignored.
            if (mPlayer == null) {
                return;
            }
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.resume();
            }
        });
    }

    @Override
    public void attach(VideoView player) {
        mPlayer = player;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The cover is looked up on every state change. The layout must contain R.id.iv_thumb, or
        // findViewById returns null and setVisibility throws.
        View thumb = findViewById(R.id.iv_thumb);
        // The cover is hidden only while playing or paused. Idle, preparing and error all show it
        // again.
        thumb.setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? GONE : VISIBLE);
    }
}
