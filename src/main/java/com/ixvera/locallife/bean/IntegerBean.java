/*
 * Read-only earnings record; amount stays a string, so sums or sign checks need parsing first.
 */
package com.ixvera.locallife.bean;

/**
 * 收益明细的一条记录
 */
public class IntegerBean {

    private String note;
    private String amount;
    private String create_time;

    public String getNote() {
        return note;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
