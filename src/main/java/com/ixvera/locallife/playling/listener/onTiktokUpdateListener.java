package com.ixvera.locallife.playling.listener;

/**
 * 短视频更新的监听（TiktokActivity.tlistener 的类型）
 */
public interface onTiktokUpdateListener {
}
