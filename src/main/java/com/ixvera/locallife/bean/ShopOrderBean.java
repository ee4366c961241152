/*
 * After-sale candidate: read-only order-goods data plus a local check flag.
 */
package com.ixvera.locallife.bean;

/**
 * 申请售后时可选的订单商品；check 1 为已选
 */
public class ShopOrderBean {

    // 订单商品 ID
    private String id;
    private String goods_thumb;
    private String goods_name;
    private String shop_price;
    private String sku_name;
    /**
     * Quantity and price are strings, so any amount calculation must parse them.
     */
    private String num;
    // 0 未发货，1 已发货
    private String send_status;
    /**
     * An int, not a boolean, defaulting to 0, so every line starts unselected until setCheck(1) is
     * called.
     */
    private int check;

    public String getId() {
        return id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getNum() {
        return num;
    }

    public String getSend_status() {
        return send_status;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
