package com.weather.app.bean;

/**
 * Data of a pulled air-quality alert: the AQI it showed and the server time of that weather.
 */
public class PullAlertBean {

    private String scene;
    private RealTimeBean.AirQualityBean airQualityBean;
    private long apiServerTime;

    public PullAlertBean(String scene, RealTimeBean.AirQualityBean airQualityBean, long apiServerTime) {
        this.scene = scene;
        this.airQualityBean = airQualityBean;
        this.apiServerTime = apiServerTime;
    }

    public String getScene() {
        return scene;
    }

    public RealTimeBean.AirQualityBean getAirQualityBean() {
        return airQualityBean;
    }

    public long getApiServerTime() {
        return apiServerTime;
    }
}
