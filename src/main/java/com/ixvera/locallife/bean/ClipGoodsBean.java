/*
 * Holds an id and a name, both strings, which have no setters.
 */
package com.ixvera.locallife.bean;

/**
 * 剪贴板识别出的商品
 */
public class ClipGoodsBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
