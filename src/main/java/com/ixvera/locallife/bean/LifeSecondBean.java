/*
 * Full second-hand listing: seller, pricing, publish-fee state, location and the image list. Only
 * want has a setter; every other field is read-only here. All values, including flags and prices,
 * are strings.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 人人住二手商品：is_pay "1" 已支付发布费 pay_money，status "1" 在售
 */
public class LifeSecondBean {

    private String id;
    private String title;
    private String price;
    private String market_price;
    private String content;
    private String thumb;
    /**
     * Text flag compared against "1" and read together with pay_money, the fee amount.
     */
    private String is_pay;
    private String pay_money;
    /**
     * Also a text code; only "1" means on sale, so any other value, including null, does not.
     */
    private String status;
    private String want;
    private String head_img;
    private String user_nickname;
    private String user_id;
    private String create_time;
    private String city;
    private String show_num;
    /**
     * getImages returns this list itself, so changes made through it alter the bean; it is null
     * when the field is absent.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getContent() {
        return content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getStatus() {
        return status;
    }

    public String getWant() {
        return want;
    }

    /**
     * The only setter in this class, so want is the one field meant to change after loading; it is
     * stored as text like the rest.
     */
    public void setWant(String want) {
        this.want = want;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCity() {
        return city;
    }

    public String getShow_num() {
        return show_num;
    }

    public List<String> getImages() {
        return images;
    }
}
