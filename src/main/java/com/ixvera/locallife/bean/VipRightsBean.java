/*
 * Holds one member benefit that is built locally from a Drawable and a name rather than parsed.
 * Both values are fixed at construction and only read afterwards.
 */
package com.ixvera.locallife.bean;

import android.graphics.drawable.Drawable;

/**
 * 会员权益：图标和名称
 */
public class VipRightsBean {

    private Drawable img;
    private String name;

    public VipRightsBean(Drawable img, String name) {
        this.img = img;
        this.name = name;
    }

    public Drawable getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
