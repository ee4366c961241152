package com.ixvera.locallife.bean;

/**
 * 首页推荐的淘宝商品
 */
public class HomeRecommendTBBean {

    private String id;
    private String name;
    private String thumb;
    private String price;
    private String market_price;
    private String coupon_money;
    private String commission;

    public String getId() {
        return id;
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
}
