package com.ixvera.locallife.bean;

/**
 * 城市
 */
public class CityEntity {

    private String name;

    public String getName() {
        return name;
    }
}
