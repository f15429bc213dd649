package com.weather.app.core.weathervideo;

import java.util.List;

/**
 * Answer of the weather video list: status 200 and the items under data.arr.
 */
public class WeatherVideoData {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WeatherData> arr;

        public List<WeatherData> getArr() {
            return arr;
        }
    }
}
