/*
 * Coupon data. money and min_order_money are strings, so parse them before comparing them as
 * amounts; type is a string too.
 */
package com.ixvera.locallife.bean;

/**
 * 用户的优惠券（type 1 运费券，2 满减券）
 */
public class CouponBean {

    private String coupon_id;
    private String name;
    private String money;
    private String min_order_money;
    private String end_time;
    private String type;
    //商品金额满足使用条件时为1
    private int isCanUser;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getMin_order_money() {
        return min_order_money;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getType() {
        return type;
    }

    public int getIsCanUser() {
        return isCanUser;
    }

    /**
     * Unlike the other fields, isCanUser can be overwritten after parsing; a missing key leaves 0.
     */
    public void setIsCanUser(int isCanUser) {
        this.isCanUser = isCanUser;
    }
}
