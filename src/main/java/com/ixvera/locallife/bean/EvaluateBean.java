/*
 * A product review with the reviewer's name and avatar, the text and the creation time, all as
 * strings with no setters.
 */
package com.ixvera.locallife.bean;

/**
 * 商品评价
 */
public class EvaluateBean {

    private String user_name;
    private String user_head;
    private String content;
    private String create_time;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
