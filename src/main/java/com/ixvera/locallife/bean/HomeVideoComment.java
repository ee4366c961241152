/*
 * Two-level video comment model: a top-level comment holds its own fields plus a replys list of
 * ReplysBean, and each reply is flat with no list of its own, so the tree is at most two deep.
 * Unlike most beans here, both classes have setters, so a comment can be built or patched in
 * memory. Several fields (pid, video_id, p_avatar, update_time, and level in replies) have setters
 * but no getters, so once set they cannot be read back through these classes.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 视频评论：一级评论和它下面的回复（replys）
 */
public class HomeVideoComment {
    private String id;
    /**
     * Written only through setPid; there is no getter, so nothing outside reads it through this
     * class.
     */
    private String pid;
    private String user_id;
    private String video_id;
    private String nickname;
    private String avatar;
    /**
     * Has a getter, while its partner p_avatar is settable only.
     */
    private String p_nickname;
    private String p_avatar;
    private String content;
    private String create_time;
    private String update_time;
    /**
     * Kept as a string, so any status check is a text comparison.
     */
    private String status;
    /**
     * Null when the server omits it or when setReplys is given null, so check before iterating.
     */
    private List<ReplysBean> replys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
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

    public String getP_nickname() {
        return p_nickname;
    }

    public void setP_nickname(String p_nickname) {
        this.p_nickname = p_nickname;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing replies through it changes
     * this comment.
     */
    public List<ReplysBean> getReplys() {
        return replys;
    }

    /**
     * Stores the passed reference as is; later changes to the caller's list show up here.
     */
    public void setReplys(List<ReplysBean> replys) {
        this.replys = replys;
    }

    /**
     * One reply under a top-level comment. It repeats the parent's fields and adds level, but has
     * no replys list, so replies cannot nest any further.
     */
    public static class ReplysBean {
        private String id;
        private String pid;
        private String user_id;
        private String nickname;
        private String avatar;
        private String p_nickname;
        private String p_avatar;
        private String content;
        private String create_time;
        private String update_time;
        /**
         * Settable through setLevel but never read back, since no getter exists.
         */
        private String level;
        private String status;
        /**
         * Settable only, like the parent's video_id; no getter reads it.
         */
        private String video_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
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

        public String getP_nickname() {
            return p_nickname;
        }

        public void setP_nickname(String p_nickname) {
            this.p_nickname = p_nickname;
        }

        public void setP_avatar(String p_avatar) {
            this.p_avatar = p_avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}
