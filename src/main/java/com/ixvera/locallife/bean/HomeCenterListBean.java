package com.ixvera.locallife.bean;

/**
 * 首页分类格子：nav_to 决定点击后去哪里，params 为它的参数（字段与启动广告相同）
 */
public class HomeCenterListBean extends HomeAdverticeBean {
}
