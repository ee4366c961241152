/*
 * Read-only launch advert; nav_to is a primitive int, so a missing value reads as 0, while the
 * string fields stay null when absent; HomeCenterListBean reuses all four unchanged.
 */
package com.ixvera.locallife.bean;

/**
 * 启动广告：nav_to 决定点击后去哪里，params 为它的参数
 */
public class HomeAdverticeBean {

    private String thumb;
    private String name;
    private int nav_to;
    private String params;

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public int getNav_to() {
        return nav_to;
    }

    public String getParams() {
        return params;
    }
}
