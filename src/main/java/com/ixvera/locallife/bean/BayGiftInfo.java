/*
 * Data for the gift order confirmation: address, gift item and card name, each read from the key
 * matching its field name.
 */
package com.ixvera.locallife.bean;

/**
 * 赠品确认订单：默认收货地址（没有为 null）、赠品和会员卡名称
 */
public class BayGiftInfo {

    /**
     * May be null, so check it before reading address fields.
     */
    private AddressBean address;
    private Vip vip;
    private String vip_name;

    public AddressBean getAddress() {
        return address;
    }

    public Vip getVip() {
        return vip;
    }

    public String getVip_name() {
        return vip_name;
    }

    /**
     * 赠品
     */
    public static class Vip {

        private String name;
        private String desc;
        private String thumb;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
