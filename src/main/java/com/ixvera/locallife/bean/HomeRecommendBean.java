/*
 * Inherits id, type, price and the other grid fields from SearchProductBean and adds vip_money
 * plus the goods_-prefixed fields; a row reads one set or the other depending on type.
 */
package com.ixvera.locallife.bean;

/**
 * 商品列表的一行。type "1" 是自营商品，"5" 是视频商品（goods_ 字段）
 */
public class HomeRecommendBean extends SearchProductBean {
    private String vip_money;
    private String goods_name;
    private String goods_price;
    private String goods_sales;
    private String goods_commission;

    public String getVip_money() {
        return vip_money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getGoods_commission() {
        return goods_commission;
    }
}
