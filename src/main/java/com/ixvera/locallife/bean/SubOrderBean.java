/*
 * Order-confirmation data for both buy-now and cart checkout. It and both nested types implement
 * Serializable so the whole graph can go through Java serialization, which also requires
 * AddressBean to be serializable, otherwise writing fails with NotSerializableException. All
 * amounts are strings taken as sent; nothing here recomputes payable_money from goods_money,
 * express_price, coupons, VIP discount or points.
 */
package com.ixvera.locallife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单页的订单信息（立即购买、购物车结算）
 */
public class SubOrderBean implements Serializable {

    private String goods_money;
    private String express_price;
    private String shipping_coupon;
    private String order_vip_money;
    private String order_integral;
    private String order_integral_money;
    private String payable_money;
    /**
     * Must itself be serializable for this object to serialize; null when absent.
     */
    private AddressBean address;
    /**
     * Null when no coupon is sent, so check it before calling getMoney.
     */
    private OrderCouponBean coupon;
    private List<GoodsBean> goods;

    public String getGoods_money() {
        return goods_money;
    }

    public String getExpress_price() {
        return express_price;
    }

    public String getShipping_coupon() {
        return shipping_coupon;
    }

    public String getOrder_vip_money() {
        return order_vip_money;
    }

    public String getOrder_integral() {
        return order_integral;
    }

    public String getOrder_integral_money() {
        return order_integral_money;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public AddressBean getAddress() {
        return address;
    }

    public OrderCouponBean getCoupon() {
        return coupon;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Coupon applied to the order: its id and its money, both as text.
     */
    public static class OrderCouponBean implements Serializable {
        private String id;
        private String money;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * One line to be ordered: sku_id and activity_id sit next to the goods id, and number is text,
     * unlike ShopCarBean's int quantity, so it must be parsed for arithmetic.
     */
    public static class GoodsBean implements Serializable {
        private String id;
        private String sku_id;
        private String number;
        private String activity_id;
        private String thumb;
        private String name;
        private String key_name;
        private String shop_price;

        public String getId() {
            return id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getNumber() {
            return number;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public String getKey_name() {
            return key_name;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
