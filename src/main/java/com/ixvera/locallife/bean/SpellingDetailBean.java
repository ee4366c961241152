/*
 * Read-only group-buy detail. group_num and surplus_num are strings, so the filled count is their
 * parsed difference: "5" and "2" give 3 members.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 拼团详情：商品、成团人数、剩余名额、成员（团长在前）
 */
public class SpellingDetailBean {

    private String goods_name;
    private String goods_thumb;
    private String shop_price;
    private String group_num;
    private String surplus_num;
    private String expire_time;
    /**
     * No setter here, unlike SpellingBean, so this status stays as received.
     */
    private String g_status;
    /**
     * Index 0 is the leader; the list may be shorter than group_num while slots remain, and
     * getUser_list returns this list itself.
     */
    private List<SpellingUserBean> user_list;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getG_status() {
        return g_status;
    }

    public List<SpellingUserBean> getUser_list() {
        return user_list;
    }

    public static class SpellingUserBean {
        private String user_head;
        private String user_name;

        public String getUser_head() {
            return user_head;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
