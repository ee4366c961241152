/*
 * Holds a city name that is set once in the constructor and has no setter.
 */
package com.ixvera.locallife.bean;

/**
 * 城市
 */
public class CityEntity {

    private String name;

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
