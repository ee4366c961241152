/*
 * Read-only merchant card for the nearby list. per_cost and score are strings, so sorting or
 * numeric display needs parsing; phone stays text, which keeps leading zeros and separators.
 */
package com.ixvera.locallife.bean;

/**
 * 人人住身边推荐的商家
 */
public class RecommendAroundBean {

    private String id;
    private String title;
    private String address;
    private String per_cost;
    private String score;
    private String thumb;
    private String category;
    private String content;
    private String phone;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getPer_cost() {
        return per_cost;
    }

    public String getScore() {
        return score;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }
}
