/*
 * Holds one entry in a video list and is read-only after parsing. videoTime is text, so it must be
 * parsed to a number before a duration is formatted.
 */
package com.ixvera.locallife.bean;

/**
 * 视频列表的一条视频，videoTime 为秒数
 */
public class VideoBean {

    private String id;
    private String title;
    private String show_num;
    private String videoUrl;
    private String videoTime;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShow_num() {
        return show_num;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getThumb() {
        return thumb;
    }
}
