package com.weather.app.bean;

import java.io.Serializable;

/**
 * A city of the adcode table or of the user's city list (mycity). realAddr keeps the
 * comma-separated address of the database, address the display form without commas.
 */
public class Area implements Serializable {

    private long id;
    private long code;
    private String address;
    private String realAddr;
    private String district;
    private double lng;
    private double lat;
    private boolean location;
    private float temperature;
    private String weather;
    private boolean inMyCity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealAddr() {
        return realAddr;
    }

    public void setRealAddr(String realAddr) {
        this.realAddr = realAddr;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public boolean isInMyCity() {
        return inMyCity;
    }

    public void setInMyCity(boolean inMyCity) {
        this.inMyCity = inMyCity;
    }

    /**
     * Two areas are the same city when their adcodes match, so list lookups (indexOf, equals of
     * the pager's list) find a city whatever its weather fields hold.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Area && ((Area) o).code == code;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(code);
    }
}
