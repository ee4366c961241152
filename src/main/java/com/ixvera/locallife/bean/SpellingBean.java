/*
 * Read-only record in the user's group-buy list, except g_status, which has a setter so the team
 * state can change in place. Quantities and money are strings.
 */
package com.ixvera.locallife.bean;

/**
 * 我的拼团记录的一条
 */
public class SpellingBean {

    private String order_sn;
    private String expire_time;
    // 0 未开团（团长未付款），1 进行中，2 拼团成功，3 拼团失败
    private String g_status;
    // 0 本人未付款，1 已付款
    private String gu_status;
    private String goods_name;
    private String goods_thumb;
    private String sku_name;
    private String goods_num;
    private String shop_price;
    /**
     * A separate total from shop_price; this class never computes it from shop_price and
     * goods_num.
     */
    private String goods_money;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getG_status() {
        return g_status;
    }

    /**
     * Changing g_status does not touch gu_status, so after a local update the two codes can
     * disagree until reloaded.
     */
    public void setG_status(String g_status) {
        this.g_status = g_status;
    }

    public String getGu_status() {
        return gu_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getGoods_money() {
        return goods_money;
    }
}
