// Stand-in for the AMap location SDK's result (see AMapLocationClient): a Location with the place's
// names; error code 0 when it holds a position.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String province = "";
    private String city = "";
    private String district = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 1: GPS, 5: network (the SDK's numbers).
     */
    public int getLocationType() {
        // Every provider other than gps gives 5 here; the SDK also reports other types, such as
        // cached or cell fixes.
        return "gps".equals(getProvider()) ? 1 : 5;
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province == null ? "" : province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district == null ? "" : district;
    }
}
