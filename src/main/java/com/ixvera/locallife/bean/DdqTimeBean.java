/*
 * One flash-sale time slot. status is an int code, and check is the only field with a setter, so a
 * slot list can switch its selection in place.
 */
package com.ixvera.locallife.bean;

/**
 * 限时秒杀的场次：show 显示的时间，param 场次参数，status 0 已开抢 / 1 抢购中 / 2 即将开始，check 1 为选中
 */
public class DdqTimeBean {
    private String show;
    private String param;
    private int status;
    private int check;

    public String getShow() {
        return show;
    }

    public String getParam() {
        return param;
    }

    public int getStatus() {
        return status;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
