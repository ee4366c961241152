package com.ixvera.locallife.ui.Bean;

import com.ixvera.locallife.bean.BannerBean;

/**
 * 首页轮播图：type 决定点击后去哪里，href 为链接或 id（字段与 BannerBean 相同）
 */
public class HomeBannerBean extends BannerBean {
}
