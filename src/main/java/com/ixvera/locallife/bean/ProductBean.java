/*
 * Read-only order line with its own id and the owning order_sn, so each line can be traced to its
 * order.
 */
package com.ixvera.locallife.bean;

/**
 * 订单里的一件商品（订单详情）
 */
public class ProductBean {

    // 订单商品 ID
    private String id;
    // 所属订单号
    private String order_sn;
    private String goods_thumb;
    private String goods_name;
    /**
     * Price and quantity are strings, so a line total needs both parsed: "9.90" and "2" give
     * 19.80.
     */
    private String shop_price;
    private String sku_name;
    private String num;

    public String getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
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
}
