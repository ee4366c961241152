/*
 * Holds share content as parsed and is read-only: link, title and description text, with no
 * setters and no defaults, so missing values read as null.
 */
package com.ixvera.locallife.playling.bean;

/**
 * 分享内容：链接、标题、描述
 */
public class ShareInfoBean {
    private String share_url;
    private String share_title;
    private String share_content;

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }
}
