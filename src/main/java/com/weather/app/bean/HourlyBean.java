package com.weather.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * result.hourly of the weather API: one entry per hour in each list, starting with this hour.
 */
public class HourlyBean implements Serializable {

    private String status;
    private String description;
    private List<ValueBean> temperature;
    private List<SkyconBean> skycon;
    private List<ValueBean> precipitation;
    private List<ValueBean> humidity;
    private List<WindBean> wind;
    private AirQualityBean air_quality;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public List<ValueBean> getTemperature() {
        return temperature;
    }

    public List<SkyconBean> getSkycon() {
        return skycon;
    }

    public List<ValueBean> getPrecipitation() {
        return precipitation;
    }

    public List<ValueBean> getHumidity() {
        return humidity;
    }

    public List<WindBean> getWind() {
        return wind;
    }

    public AirQualityBean getAir_quality() {
        return air_quality;
    }

    public static class ValueBean implements Serializable {
        private String datetime;
        private float value;

        public String getDatetime() {
            return datetime;
        }

        public float getValue() {
            return value;
        }
    }

    public static class SkyconBean implements Serializable {
        private String datetime;
        private String value;

        public String getDatetime() {
            return datetime;
        }

        public String getValue() {
            return value;
        }
    }

    public static class WindBean implements Serializable {
        private String datetime;
        private float speed;
        private float direction;

        public String getDatetime() {
            return datetime;
        }

        public float getSpeed() {
            return speed;
        }

        public float getDirection() {
            return direction;
        }
    }

    public static class AirQualityBean implements Serializable {
        private List<AqiBean> aqi;

        public List<AqiBean> getAqi() {
            return aqi;
        }

        public static class AqiBean implements Serializable {
            private String datetime;
            private RealTimeBean.AirQualityBean.AqiBean value;

            public String getDatetime() {
                return datetime;
            }

            public RealTimeBean.AirQualityBean.AqiBean getValue() {
                return value;
            }
        }
    }
}
