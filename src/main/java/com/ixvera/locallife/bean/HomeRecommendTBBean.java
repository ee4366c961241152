package com.ixvera.locallife.bean;

/**
 * 首页推荐的淘宝商品（字段与京东的相同）
 */
public class HomeRecommendTBBean extends HomeRecommendJDBean {
}
