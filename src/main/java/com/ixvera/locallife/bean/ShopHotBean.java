/*
 * Read-only hot-sale broadcast entry holding just a product name.
 */
package com.ixvera.locallife.bean;

/**
 * 首页热销播报
 */
public class ShopHotBean {

    private String name;

    public String getName() {
        return name;
    }
}
