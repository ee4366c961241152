/*
 * A membership card offer. Amounts such as price and discount arrive as strings, and flags like
 * is_vip_price, is_upgrade and is_integral are strings too; note is a list of text lines. With
 * Gson each field maps to the key of the same name, and a missing key leaves null, or 0 for id.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 会员卡：价格、说明和权益（权益为 "0" 时没有）
 */
public class BayVipInfoBean {

    private int id;
    /**
     * Parse before any arithmetic, because text comparison orders prices wrongly; for example,
     * "10" sorts before "9".
     */
    private String price;
    private String market_price;
    private String discount;
    /**
     * null when the key is absent, not an empty list.
     */
    private List<String> note;
    private String is_vip_price;
    private String vip_money;
    private String send_gift;
    private String is_upgrade;
    private String send_integral;
    private String is_integral;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getDiscount() {
        return discount;
    }

    public List<String> getNote() {
        return note;
    }

    public String getIs_vip_price() {
        return is_vip_price;
    }

    public String getVip_money() {
        return vip_money;
    }

    public String getSend_gift() {
        return send_gift;
    }

    public String getIs_upgrade() {
        return is_upgrade;
    }

    public String getSend_integral() {
        return send_integral;
    }

    public String getIs_integral() {
        return is_integral;
    }
}
