/*
 * Passes player state to the components registered on it. A VideoView links itself in through
 * setVideoController, and each state change it makes arrives at setPlayState. A component added as
 * private replaces any earlier private ones, while shared ones stay.
 */
package com.ixvera.tiktok.tiktok;

import android.content.Context;

import com.ixvera.tiktok.videoplayer.controller.IControlComponent;
import com.ixvera.tiktok.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 短视频控制器：把播放器的状态传给组件；私有组件（isPrivate）只属于当前播放的页面，换页时换掉
 */
public class TikTokController {

    private final Map<IControlComponent, Boolean> mComponents = new LinkedHashMap<>();
    private VideoView mPlayer;

    public TikTokController(Context context) {
    }

    public void setPlayer(VideoView player) {
        mPlayer = player;
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        // Drops every entry marked private before a private component is added, so at most one
        // private component stays. Adding a shared component removes nothing.
        mComponents.values().removeIf(p -> p && isPrivate);
        mComponents.put(component, isPrivate);
        // The component is bound to whatever player is set at this moment, which may be null, and
        // is given the current state at once so it need not wait for the next change.
        component.attach(mPlayer);
        component.onPlayStateChanged(mPlayer == null ? VideoView.STATE_IDLE : mPlayer.getCurrentPlayState());
    }

    public void setPlayState(int playState) {
        // Components are told in the order they were added, because the map keeps insertion order.
        for (IControlComponent component : mComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }
}
