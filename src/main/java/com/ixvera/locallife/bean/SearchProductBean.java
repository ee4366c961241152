/*
 * Read-only product grid cell and the parent of HomeRecommendBean, so fields added here reach that
 * row type too. All values, including type, are strings; only "1" marks self-operated goods, and
 * prices pass through unparsed.
 */
package com.ixvera.locallife.bean;

/**
 * 商品网格的一格（猜你喜欢、搜索结果）。type "1" 是自营商品
 */
public class SearchProductBean {
    private String id;
    private String type;
    private String thumb;
    private String name;
    private String price;
    private String market_price;
    private String sales;
    private String coupon_money;
    private String commission;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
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
}
