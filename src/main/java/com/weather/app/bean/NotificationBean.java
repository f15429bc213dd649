package com.weather.app.bean;

import com.weather.app.core.weather.Skycon;

/**
 * What the ongoing weather notification shows; saved as JSON under "notification_bean".
 */
public class NotificationBean {

    private float temperature;
    private String temperatureScope;
    private String address;
    private Skycon skycon;
    private int air;
    private String title;
    private String weatherInfo;
    private int notificationId;
    private boolean airAdmin;

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureScope() {
        return temperatureScope;
    }

    public void setTemperatureScope(String temperatureScope) {
        this.temperatureScope = temperatureScope;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Skycon getSkycon() {
        return skycon;
    }

    public void setSkycon(Skycon skycon) {
        this.skycon = skycon;
    }

    public int getAir() {
        return air;
    }

    public void setAir(int air) {
        this.air = air;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(String weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isAirAdmin() {
        return airAdmin;
    }

    public void setAirAdmin(boolean airAdmin) {
        this.airAdmin = airAdmin;
    }
}
