/*
 * A user in a fans or following list. All fields are strings with no setters, so the relation code
 * in type must be compared as text.
 */
package com.ixvera.locallife.bean;

/**
 * 粉丝 / 关注的用户
 */
public class FansBean {

    private String id;
    private String avatar;
    private String nickname;
    private String mobile;
    private String user_level_name;
    private String create_time;
    /**
     * 1 已关注，2 未关注，3 互相关注
     */
    private String type;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getType() {
        return type;
    }
}
