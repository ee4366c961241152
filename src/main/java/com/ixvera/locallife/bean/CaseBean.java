/*
 * A refund reason with an id and text. check is the only field with a setter, so a list can toggle
 * selection without rebuilding items.
 */
package com.ixvera.locallife.bean;

/**
 * 退款原因；check 1 为已选
 */
public class CaseBean {

    private String id;
    private String reason;
    private int check;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
