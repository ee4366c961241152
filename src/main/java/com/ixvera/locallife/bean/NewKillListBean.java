/*
 * Read-only flash-sale item with every value, including amounts and prices, held as strings.
 */
package com.ixvera.locallife.bean;

/**
 * 秒杀商品：tkrate3 为已抢比例，如 "30%"
 */
public class NewKillListBean {

    private String id;
    private String thumb;
    private String name;
    /**
     * Kept as text with its percent sign, so using it as a number means stripping the trailing %
     * first: "30%" becomes 30.
     */
    private String tkrate3;
    /**
     * Text as received; no parsing or range check happens here.
     */
    private String used;
    private String coupon_money;
    private String commission;
    private String price;
    private String market_price;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getTkrate3() {
        return tkrate3;
    }

    public String getUsed() {
        return used;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getCommission() {
        return commission;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }
}
