/*
 * A read-only category with a numeric id, a name and a list of child categories, each child
 * holding its own int id and name.
 */
package com.ixvera.locallife.ui.Bean;

import java.util.List;

/**
 * 素材分类（每日好货 / 宣传素材）及其子分类
 */
public class DialyClassifyBean {

    private int id;
    private String name;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up here
     * too.
     */
    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
