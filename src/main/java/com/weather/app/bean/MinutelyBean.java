package com.weather.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * result.minutely of the weather API: the rain of the next two hours.
 */
public class MinutelyBean implements Serializable {

    private String status;
    private String description;
    private List<Float> precipitation_2h;
    private List<Float> probability;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public List<Float> getPrecipitation_2h() {
        return precipitation_2h;
    }

    /**
     * Rain probability of each half hour, as fractions from 0 to 1.
     */
    public List<Float> getProbability() {
        return probability;
    }
}
