/*
 * Read-only merchant comment except for the like state: zan_count and is_zan have setters, so the
 * count and the liked flag can be changed in place.
 */
package com.ixvera.locallife.bean;

/**
 * 人人住身边推荐商家的评论：is_zan "1" 已点赞
 */
public class LifeCommentBean {

    private String id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String content;
    private String create_time;
    private String zan_count;
    private String is_zan;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getZan_count() {
        return zan_count;
    }

    /**
     * The count is text, so changing it means parsing, adjusting and formatting it back, e.g. "12"
     * becomes "13"; keep it in step with is_zan.
     */
    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public String getIs_zan() {
        return is_zan;
    }

    /**
     * Set to "1" for liked; this does not adjust zan_count, so both setters must be called
     * together.
     */
    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }
}
