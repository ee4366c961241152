package com.ixvera.locallife.bean;

/**
 * 商品列表的一行。type "1" 是自营商品，"5" 是视频商品（goods_ 字段）
 */
public class HomeRecommendBean {
    private String id;
    private String type;
    private String thumb;
    private String name;
    private String price;
    private String market_price;
    private String sales;
    private String coupon_money;
    private String commission;
    private String vip_money;
    private String goods_name;
    private String goods_price;
    private String goods_sales;
    private String goods_commission;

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
