/*
 * A material post with its author, text, images and the linked product, which sits in the nested
 * GoodsInfoBean. Every field has a getter and a setter, so the object can be built in code or
 * filled by Gson from keys of the same name. Money values such as price and commission are strings
 * and need parsing before any calculation.
 */
package com.ixvera.locallife.bean;

import java.util.List;

/**
 * 商品素材：作者、文案（HTML）、图片和关联的商品
 */
public class DialyListBean {
    private String aid;
    private String logo;
    private String author;
    private String create_time;
    private String share_num;
    /**
     * Marked as HTML text, so a plain TextView shows the tags unless the text is rendered as HTML
     * first.
     */
    private String content;
    /**
     * null when the key is absent, not an empty list.
     */
    private List<String> pics;
    /**
     * An int, while goods_id is a string; a missing goods_type reads as 0.
     */
    private int goods_type;
    private String goods_id;
    /**
     * null when the key is absent, so check it before reading product fields.
     */
    private GoodsInfoBean goods_info;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        // Stores the given list itself, so later changes to that list show through getPics.
        this.pics = pics;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * The product summary shown with the post; every value is a string, including the amounts.
     */
    public static class GoodsInfoBean {
        private String thumb;
        private String name;
        private String price;
        private String market_price;
        /**
         * A string; for example, "5.00" must be parsed before it can be subtracted from price.
         */
        private String coupon_money;
        private String commission;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }
    }
}
