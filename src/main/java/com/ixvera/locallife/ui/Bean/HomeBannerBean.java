package com.ixvera.locallife.ui.Bean;

/**
 * 首页轮播图：type 决定点击后去哪里，href 为链接或 id
 */
public class HomeBannerBean {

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
