/*
 * Read-only gift detail whose neighbour ids are primitive ints, so a missing neighbour reads as 0
 * rather than null and can be tested with == 0.
 */
package com.ixvera.locallife.bean;

/**
 * 赠品详情，pre_id / after_id 为上一个、下一个赠品（0 为没有）
 */
public class GiftDetailBean {

    private int pre_id;
    private int after_id;
    private String thumb;
    private String detail;

    public int getPre_id() {
        return pre_id;
    }

    public int getAfter_id() {
        return after_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDetail() {
        return detail;
    }
}
