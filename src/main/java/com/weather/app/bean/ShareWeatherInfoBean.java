package com.weather.app.bean;

/**
 * One day of the share card: date, weather text, temperature range and air quality.
 */
public class ShareWeatherInfoBean {

    private long timeMillis;
    private String skycon;
    private String heat;
    private int airNum;
    private String airDesc;

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    /**
     * For example "12-21".
     */
    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public int getAirNum() {
        return airNum;
    }

    public void setAirNum(int airNum) {
        this.airNum = airNum;
    }

    public String getAirDesc() {
        return airDesc;
    }

    public void setAirDesc(String airDesc) {
        this.airDesc = airDesc;
    }
}
