/*
 * Read-only order-broadcast entry carrying only a nickname and an avatar image, both as strings.
 */
package com.ixvera.locallife.bean;

/**
 * 首页下单播报
 */
public class HomeOrderBean {

    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
