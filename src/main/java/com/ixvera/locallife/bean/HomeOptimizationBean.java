/*
 * Read-only daily-pick item. Every field, including price, sales, coupon_money and commission, is
 * text, so any arithmetic needs parsing first and the values can be shown exactly as received.
 */
package com.ixvera.locallife.bean;

/**
 * 每日好货：type "1" 为自营商品，其它为淘宝商品
 */
public class HomeOptimizationBean {

    private String id;
    /**
     * A text code, not an enum: only "1" marks self-operated goods, so any new or unknown value
     * falls into the other case.
     */
    private String type;
    private String name;
    private String price;
    private String sales;
    private String coupon_money;
    private String commission;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCommission() {
        return commission;
    }

    public String getThumb() {
        return thumb;
    }
}
