/*
 * Shipping address data. Serializable, so it can be put into an Intent or a Bundle. The fields
 * have no setters here and are filled by name when parsed by Gson.
 */
package com.ixvera.locallife.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {

    private String address_id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    //是否默认地址 1是 0否
    private String is_default;

    public String getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A string flag; compare it with "1" as text, not as a number.
     */
    public String getIs_default() {
        return is_default;
    }
}
