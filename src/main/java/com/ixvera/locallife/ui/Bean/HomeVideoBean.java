/*
 * A read-only description of a video tied to a product. Its price, sales and commission fields are
 * all kept as strings, exactly as received. Only the like count, comment count and is_zan have
 * setters, so those three are the values a screen can update in place after a like or a comment.
 */
package com.ixvera.locallife.ui.Bean;

/**
 * 带货视频
 */
public class HomeVideoBean {

    private String id;
    private String thumb;
    private String video_url;
    /**
     * Kept as a string, so any arithmetic on the duration must parse it first.
     */
    private String video_time;
    private String goods_name;
    private String goods_price;
    private String goods_market_price;
    private String goods_sales;
    private String goods_coupon_money;
    private String goods_commission;
    private String bind_type;
    private String bind_id;
    private String zan_count;
    private String comments_count;
    /**
     * A string here, unlike the int is_zan of ForumFindListBeanItem, so checks on it must compare
     * strings rather than ints.
     */
    private String is_zan;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_time() {
        return video_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public String getGoods_coupon_money() {
        return goods_coupon_money;
    }

    public String getGoods_commission() {
        return goods_commission;
    }

    public String getBind_type() {
        return bind_type;
    }

    public String getBind_id() {
        return bind_id;
    }

    public String getZan_count() {
        return zan_count;
    }

    public void setZan_count(String zan_count) {
        this.zan_count = zan_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }
}
