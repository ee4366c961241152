/*
 * Holds one claimable coupon as parsed; amounts and the end time stay strings, so callers must
 * parse them before comparing or doing arithmetic.
 */
package com.ixvera.locallife.bean;

/**
 * 可领取的优惠券，isReceived 为 "0" 时未领取
 */
public class SystemCouponBean {

    private String id;
    private String name;
    private String money;
    private String min_order_money;
    private String end_time;
    private String isReceived;

    public String getId() {
        return id;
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

    public String getIsReceived() {
        return isReceived;
    }

    /**
     * This is the only setter, so a shown coupon's claimed state can change in place after
     * parsing.
     */
    public void setIsReceived(String isReceived) {
        this.isReceived = isReceived;
    }
}
