/*
 * Group-buy team with its members and an expiry held as a string.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 商品正在进行的拼团小组
 */
public class ProductSpellingBean {

    private String group_id;
    private String expire_time;
    private List<UserListBean> user_list;
    /**
     * Not part of the getters' data: it defaults to false, is changed only through setSpellEnd,
     * and has no getter in this class.
     */
    private boolean spellEnd;

    public String getGroup_id() {
        return group_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setSpellEnd(boolean spellEnd) {
        this.spellEnd = spellEnd;
    }

    /**
     * One member; name and avatar only, as strings.
     */
    public static class UserListBean {
        private String user_name;
        private String user_head;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_head() {
            return user_head;
        }
    }
}
