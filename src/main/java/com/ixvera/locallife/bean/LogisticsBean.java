/*
 * Read-only tracking step: when the parcel was accepted, as a formatted string, and the station
 * text.
 */
package com.ixvera.locallife.bean;

/**
 * 物流轨迹的一条
 */
public class LogisticsBean {

    // yyyy-MM-dd HH:mm:ss
    private String acceptTime;
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
