package com.ixvera.locallife.bean;

/**
 * 首页推荐的拼多多商品（字段与京东的相同）
 */
public class HomeRecommendPinBean extends HomeRecommendJDBean {
}
