/*
 * A serializable forum post with mutable fields, so it can be passed between screens and updated
 * in place when like or comment counts change. In ForumDetailActivity, type 1 is an image post
 * that uses banner, and any other value is a video post that uses thumb and video_url.
 */
package com.ixvera.locallife.ui.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 论坛帖子：作者、内容、图片（type 1）或视频（封面 thumb、video_url），点赞和评论数
 */
public class ForumFindListBeanItem implements Serializable {
    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    private String create_time;
    private String content;
    /**
     * 1 means an image post; ForumDetailActivity.show treats every other value as a video.
     */
    private int type;
    /**
     * Image URLs for type 1 posts; each one is passed through CommonUtil.getUrl before it is
     * displayed or previewed.
     */
    private List<String> banner;
    private String thumb;
    private String video_url;
    private int time;
    /**
     * 1 when the current user has liked the post; ForumDetailActivity flips it between 1 and 0
     * after a successful like request.
     */
    private int is_zan;
    /**
     * Changed locally by plus or minus one together with is_zan, rather than re-read from the
     * server after a like.
     */
    private int zan_count;
    /**
     * Increased by one locally when a new comment is added from the comment sheet.
     */
    private int comments_count;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getZan_count() {
        return zan_count;
    }

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
