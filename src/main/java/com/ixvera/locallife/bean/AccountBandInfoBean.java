/*
 * Holds the alipay and wechat account states; with Gson, each field is filled from the JSON key of
 * the same name.
 */
package com.ixvera.locallife.bean;

/**
 * 提现账户的绑定情况：支付宝和微信各一个
 */
public class AccountBandInfoBean {

    /**
     * null if the response has no such key.
     */
    private Account alipay;
    private Account wechat;

    public Account getAlipay() {
        return alipay;
    }

    public Account getWechat() {
        return wechat;
    }

    public static class Account {
        /**
         * int flags, so a missing key leaves 0.
         */
        private int is_bind;
        private int is_default;

        public int getIs_bind() {
            return is_bind;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
