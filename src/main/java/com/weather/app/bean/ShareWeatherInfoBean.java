package com.weather.app.bean;

/**
 * One day's weather as the share card shows it: sky text, "min-max" temperatures and air.
 */
public class ShareWeatherInfoBean {

    private String skycon;
    private String heat;
    private String airDesc;
    private int airNum;
    private long timeMillis;

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getAirDesc() {
        return airDesc;
    }

    public void setAirDesc(String airDesc) {
        this.airDesc = airDesc;
    }

    public int getAirNum() {
        return airNum;
    }

    public void setAirNum(int airNum) {
        this.airNum = airNum;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
