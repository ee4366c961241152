package com.ixvera.locallife.bean;

/**
 * 论坛小分类（Const.listLook / Const.listLove 的元素）
 */
public class ForumSmallType {
}
