// Stand-in for the AMap location SDK's options (see AMapLocationClient): the interval between updates.
package com.amap.api.location;

public class AMapLocationClientOption {

    private long interval = 2000;
    /**
     * Kept only; unlike the SDK, the mode picks no source.
     */
    private AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
