/*
 * Holds one promotion order reported back from an external shopping platform and is read-only
 * after parsing. Counts, money and status are all strings, so numeric work needs parsing first.
 */
package com.ixvera.locallife.bean;

/**
 * 推广订单（淘宝、京东、拼多多平台回传的订单）
 */
public class ThirdOrderBean {

    private String shop_name;
    private String create_time;
    private String goods_num;
    private String pay_money;
    /**
     * pay_money and commission stay as the server's text; no currency or unit handling happens
     * here.
     */
    private String commission;
    private String goods_name;
    private String goods_price;
    // 0 待付款，1 已付款，2 已结算，3 已失效
    private String order_status;
    private String goods_img;

    public String getShop_name() {
        return shop_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getCommission() {
        return commission;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getGoods_img() {
        return goods_img;
    }
}
