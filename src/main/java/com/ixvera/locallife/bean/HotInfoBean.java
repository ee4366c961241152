/*
 * Read-only news item; create_time and content are plain strings, so any date formatting or
 * rich-text handling happens outside this class.
 */
package com.ixvera.locallife.bean;

/**
 * 人人住热门资讯
 */
public class HotInfoBean {

    private String id;
    private String title;
    private String create_time;
    private String thumb;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContent() {
        return content;
    }
}
