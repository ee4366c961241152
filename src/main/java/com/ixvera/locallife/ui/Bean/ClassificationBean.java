/*
 * Holds a category's id and name as read-only strings, filled by deserialization because there are
 * no setters.
 */
package com.ixvera.locallife.ui.Bean;

/**
 * 商品分类（OptimizationActivity 的一个标签页）
 */
public class ClassificationBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
