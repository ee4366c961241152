/*
 * Read-only home module; is_category is text, so the "1" check must be a string comparison, and a
 * missing value is null rather than "0".
 */
package com.ixvera.locallife.bean;

/**
 * 首页模块：is_category 为 "1" 时按名称进入对应频道
 */
public class HomeModel {

    private String thumb;
    private String is_category;
    private String name;
    private String params;

    public String getThumb() {
        return thumb;
    }

    public String getIs_category() {
        return is_category;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }
}
