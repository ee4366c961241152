/*
 * The contract between TikTokController and the views it drives: each component is given the
 * player to control and told every play state change.
 */
package com.ixvera.tiktok.videoplayer.controller;

import com.ixvera.tiktok.videoplayer.player.VideoView;

/**
 * 控制器的组件（页面上的控件）：知道它控制的播放器，随播放状态变化
 */
public interface IControlComponent {

    void attach(VideoView player);

    void onPlayStateChanged(int playState);
}
