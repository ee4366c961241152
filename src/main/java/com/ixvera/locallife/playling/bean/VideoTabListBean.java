/*
 * Carries one video entry as plain fields: ids, file and image URLs, play, like, comment and share
 * counts, int status flags, width and height as strings, poster details and a stream value, each
 * with a getter and setter. Being Serializable, an instance can be passed whole through Java
 * serialization. equals compares all 24 fields and hashCode hashes the same 24, so two instances
 * are equal only when every value matches, counts and flags included.
 */
package com.ixvera.locallife.playling.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes earlier serialized instances fail to deserialize.
 */
public class VideoTabListBean implements Serializable {
    /**
     * 视频ID
     */
    private int video_id;
    /**
     * 用户ID
     */
    private int user_id;
    /**
     * 视频名
     */
    private String file_name;
    /**
     * Kept as a String beside the int video_id; both take part in equals and hashCode.
     */
    private String file_id;
    /**
     * 默认封面
     */
    private String image_url;
    /**
     * 视频路径
     */
    private String video_url;
    /**
     * 播放量
     */
    private int play_num;
    /**
     * 上传时间
     */
    private String create_time;
    /**
     * 点赞数
     */
    private int heart_number;
    /**
     * 评论数
     */
    private int comment_number;
    /**
     * 分享数
     */
    private int share_number;
    /**
     * Plain int with no range enforced; the setter stores any value as given.
     */
    private int check;
    /**
     * 公开状态
     */
    private int public_status;
    /**
     * 宽
     */
    private String width;
    /**
     * 高
     */
    private String height;
    /**
     * 是否置顶
     */
    private int top;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像
     */
    private String avatar;

    /**
     * Stored apart from avatar; both are compared in equals, so beans that differ in only one of
     * them are not equal.
     */
    private String head_img;
    /**
     * 是否正在直播
     */
    private int is_live;
    /**
     * 推流地址
     */
    private String stream;
    /**
     * 是否关注
     */
    private int is_focus;
    /**
     * 是否点赞
     */
    private int is_heart;
    /**
     * 视频总数
     */
    private int videoNumber;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * Like every setter here, no validation is done, so zero or negative values are stored as
     * given.
     */
    public int getVideoNumber() {
        return videoNumber;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getHeart_number() {
        return heart_number;
    }

    public void setHeart_number(int heart_number) {
        this.heart_number = heart_number;
    }

    public int getComment_number() {
        return comment_number;
    }

    public void setComment_number(int comment_number) {
        this.comment_number = comment_number;
    }

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
        this.share_number = share_number;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public int getPublic_status() {
        return public_status;
    }

    public void setPublic_status(int public_status) {
        this.public_status = public_status;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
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

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getIs_heart() {
        return is_heart;
    }

    public void setIs_heart(int is_heart) {
        this.is_heart = is_heart;
    }

    /**
     * Counts and flags are compared too, so once a like count or is_heart changes, the bean no
     * longer equals an earlier copy with the same video_id; matching on the video alone needs
     * video_id compared directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // VideoTabListBean, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        VideoTabListBean that = (VideoTabListBean) o;
        // The int fields are compared with ==; the String fields go through Objects.equals, which
        // treats two nulls as equal and a null against a value as unequal.
        return video_id == that.video_id &&
                user_id == that.user_id &&
                play_num == that.play_num &&
                heart_number == that.heart_number &&
                comment_number == that.comment_number &&
                share_number == that.share_number &&
                check == that.check &&
                public_status == that.public_status &&
                top == that.top &&
                is_live == that.is_live &&
                is_focus == that.is_focus &&
                is_heart == that.is_heart &&
                videoNumber == that.videoNumber &&
                Objects.equals(file_name, that.file_name) &&
                Objects.equals(file_id, that.file_id) &&
                Objects.equals(image_url, that.image_url) &&
                Objects.equals(video_url, that.video_url) &&
                Objects.equals(create_time, that.create_time) &&
                Objects.equals(head_img, that.head_img) &&
                Objects.equals(width, that.width) &&
                Objects.equals(height, that.height) &&
                Objects.equals(nickname, that.nickname) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(stream, that.stream);
    }

    /**
     * Hashes exactly the fields equals compares, so equal beans share a hash. Every setter can
     * change the hash, so a bean changed while it is a HashMap key or HashSet element can no
     * longer be found there.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes the arguments into an array, and each null String contributes 0.
        return Objects.hash(video_id, user_id, file_name, file_id, image_url, video_url, play_num, create_time, head_img, heart_number, comment_number, share_number, check, public_status, width, height, top, nickname, avatar, is_live, stream, is_focus, is_heart, videoNumber);
    }
}
