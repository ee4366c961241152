/*
 * Read-only home recommendation item that, unlike the per-platform beans, carries a type code and
 * a badge style alongside the usual prices. Prices and amounts are strings passed through without
 * parsing.
 */
package com.ixvera.locallife.bean;

/**
 * 首页推荐商品：type "1" 自营、"3" 淘宝；bg_type 为角标样式（0 无）
 */
public class HomeRecommendNewBean {

    private String id;
    private String type;
    private String name;
    private String thumb;
    private String price;
    private String market_price;
    private String coupon_money;
    private String commission;
    /**
     * Held as text, so the no-badge case is the string "0"; a missing value is null, which is not
     * the same as "0", and bg_title is read alongside it.
     */
    private String bg_type;
    private String bg_title;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCommission() {
        return commission;
    }

    public String getBg_type() {
        return bg_type;
    }

    public String getBg_title() {
        return bg_title;
    }
}
