/*
 * A read-only system notice whose only mutable field is is_read, so a screen can mark a notice as
 * read locally.
 */
package com.ixvera.locallife.ui.Bean;

/**
 * 系统公告；is_read "0" 未读，"1" 已读
 */
public class SystemBean {
    private int id;
    private String title;
    private String desc;
    private String content;
    private String thumb;
    private String create_time;
    /**
     * Kept as a string, so checks compare it against "0" and "1" rather than against numbers.
     */
    private String is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }
}
