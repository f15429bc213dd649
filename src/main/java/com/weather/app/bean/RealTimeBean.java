package com.weather.app.bean;

import java.io.Serializable;

/**
 * result.realtime of the weather API: the current conditions.
 */
public class RealTimeBean implements Serializable {

    private String status;
    private float temperature;
    private float humidity;
    private float apparent_temperature;
    private String skycon;
    private WindBean wind;
    private AirQualityBean air_quality;
    private LifeIndexBean life_index;

    public String getStatus() {
        return status;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public float getApparent_temperature() {
        return apparent_temperature;
    }

    public String getSkycon() {
        return skycon;
    }

    public WindBean getWind() {
        return wind;
    }

    public AirQualityBean getAir_quality() {
        return air_quality;
    }

    public LifeIndexBean getLife_index() {
        return life_index;
    }

    public static class WindBean implements Serializable {
        private float speed;
        private float direction;

        public float getSpeed() {
            return speed;
        }

        public float getDirection() {
            return direction;
        }
    }

    public static class AirQualityBean implements Serializable {
        private int pm25;
        private int pm10;
        private int o3;
        private int so2;
        private int no2;
        private float co;
        private AqiBean aqi;
        private DescriptionBean description;

        public int getPm25() {
            return pm25;
        }

        public int getPm10() {
            return pm10;
        }

        public int getO3() {
            return o3;
        }

        public int getSo2() {
            return so2;
        }

        public int getNo2() {
            return no2;
        }

        public float getCo() {
            return co;
        }

        public AqiBean getAqi() {
            return aqi;
        }

        public DescriptionBean getDescription() {
            return description;
        }

        public static class AqiBean implements Serializable {
            private int chn;
            private int usa;

            public int getChn() {
                return chn;
            }

            public int getUsa() {
                return usa;
            }
        }

        public static class DescriptionBean implements Serializable {
            private String chn;
            private String usa;

            public String getChn() {
                return chn;
            }

            public String getUsa() {
                return usa;
            }
        }
    }

    public static class LifeIndexBean implements Serializable {
        private IndexBean ultraviolet;
        private IndexBean comfort;

        public IndexBean getUltraviolet() {
            return ultraviolet;
        }

        public IndexBean getComfort() {
            return comfort;
        }

        public static class IndexBean implements Serializable {
            private float index;
            private String desc;

            public float getIndex() {
                return index;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
