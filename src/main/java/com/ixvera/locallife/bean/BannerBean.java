/*
 * One banner image and its link target. type stays a string, so compare it as text, and href is
 * read according to type.
 */
package com.ixvera.locallife.bean;

/**
 * 人人住首页轮播图：type 0 图文 1 网页 2 自营商品 3 商家 4 发布的商品 5 资讯，href 为网址或 id
 */
public class BannerBean {

    private String thumb;
    private String type;
    private String name;
    private String href;

    public String getThumb() {
        return thumb;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getHref() {
        return href;
    }
}
