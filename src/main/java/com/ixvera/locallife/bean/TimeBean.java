/*
 * Holds one flash-sale time slot; check is the only field that can change, and it marks which slot
 * a list shows as selected.
 */
package com.ixvera.locallife.bean;

/**
 * 今天的一个限时特卖场次，开始和结束为 "HH:mm"；check 为 1 表示选中
 */
public class TimeBean {
    private String id;
    private String start_time;
    private String end_time;
    private int check;

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getCheck() {
        return check;
    }

    /**
     * Setting check on one slot does not clear it on the others, so callers must reset the rest
     * themselves.
     */
    public void setCheck(int check) {
        this.check = check;
    }
}
