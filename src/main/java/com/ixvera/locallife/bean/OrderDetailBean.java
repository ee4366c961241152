/*
 * Read-only order detail: header data, a money breakdown, a nested OrderAddress and the goods as
 * ProductBean rows. Status codes and all money figures are strings, so checks against "0", "1" or
 * "2" are text comparisons and arithmetic needs parsing. Nothing here checks that payable_money
 * agrees with the other amounts; it is taken as sent.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {

    private String order_sn;
    // 0 待付款，1 待发货，2 已发货
    private String status;
    // 0 无售后，1 售后中
    private String after_status;
    private String create_time;
    /**
     * The breakdown amounts are kept apart from payable_money; this class never derives one from
     * the others.
     */
    private String goods_money;
    private String express_price;
    private String coupon_money;
    private String order_vip_money;
    private String order_integral_money;
    private String payable_money;
    /**
     * Uses its own nested type rather than AddressBean, so only name, mobile and the four address
     * parts are available.
     */
    private OrderAddress address;
    /**
     * Line items; null when absent, and getGoods returns this list itself rather than a copy.
     */
    private List<ProductBean> goods;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getAfter_status() {
        return after_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public String getExpress_price() {
        return express_price;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getOrder_vip_money() {
        return order_vip_money;
    }

    public String getOrder_integral_money() {
        return order_integral_money;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public OrderAddress getAddress() {
        return address;
    }

    public List<ProductBean> getGoods() {
        return goods;
    }

    /**
     * Address split into province, city, district and street parts; joining them for display is
     * left to the reader of this bean.
     */
    public static class OrderAddress {
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }
}
