package com.weather.app.core.weathervideo;

import java.io.Serializable;

/**
 * One item of the weather video list; videoUrl is scraped from its content page.
 */
public class WeatherData implements Serializable {

    private String title;
    private String contenturl;
    private String date;
    private String photo;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public String getContenturl() {
        return contenturl;
    }

    public String getDate() {
        return date;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
