/*
 * Cart line whose server data is read-only, with two locally mutable fields: the quantity and the
 * checked state.
 */
package com.ixvera.locallife.bean;

/**
 * 购物车中的一件商品
 */
public class ShopCarBean {

    private String car_id;
    private String goods_id;
    private String name;
    private String thumb;
    private String key_name;
    private String price;
    /**
     * An int, unlike price, so a line total is number times the parsed price: 2 × "3.50" = 7.00.
     */
    private int number;
    /**
     * Defaults to false, so a freshly loaded line is unchecked until setCheck is called.
     */
    private boolean isCheck;

    public String getCar_id() {
        return car_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
