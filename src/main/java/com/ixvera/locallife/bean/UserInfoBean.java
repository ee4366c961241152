/*
 * Holds the signed-in user's profile as returned by the server and is read-only. Every field is
 * kept as a string, including the level progress values now_num and upgrade_num.
 */
package com.ixvera.locallife.bean;

/**
 * 登录用户的信息
 */
public class UserInfoBean {

    private String id;
    private String mobile;
    private String user_nickname;
    private String head_img;
    private String user_level_name;
    private String bar_show;
    private String now_num;
    private String title;
    private String upgrade_num;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    /**
     * bar_show, now_num and upgrade_num are strings, so parse them before computing any progress
     * ratio.
     */
    public String getBar_show() {
        return bar_show;
    }

    public String getNow_num() {
        return now_num;
    }

    public String getTitle() {
        return title;
    }

    public String getUpgrade_num() {
        return upgrade_num;
    }
}
