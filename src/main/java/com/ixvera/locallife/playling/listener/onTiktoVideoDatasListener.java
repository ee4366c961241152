package com.ixvera.locallife.playling.listener;

/**
 * 短视频列表数据的监听（TiktokActivity.listenerDatas 的类型）
 */
public interface onTiktoVideoDatasListener {
}
