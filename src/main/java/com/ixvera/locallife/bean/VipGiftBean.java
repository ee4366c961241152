/*
 * Wraps one page of member gifts as a list of id, name and thumb entries. The list field has no
 * default, so it is null if the data never fills it; guard before iterating.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 会员礼品列表（分页）
 */
public class VipGiftBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
