/*
 * Read-only second-hand listing for the recommendation feed, a lighter form of LifeSecondBean: it
 * carries the seller's user_id, nickname and head_img and a show_num, but no description, images
 * or payment state.
 */
package com.ixvera.locallife.bean;

/**
 * 人人住推荐的二手商品
 */
public class LifeRecommendBean {

    private String id;
    private String title;
    /**
     * Price fields are strings with no setters, passed through without parsing.
     */
    private String price;
    private String market_price;
    private String user_nickname;
    private String show_num;
    private String thumb;
    private String head_img;
    private String user_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getShow_num() {
        return show_num;
    }

    public String getThumb() {
        return thumb;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_id() {
        return user_id;
    }
}
