package com.weather.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * result.daily of the weather API: one entry per day in each list, today first.
 */
public class DailyBean implements Serializable {

    private String status;
    private List<AstroBean> astro;
    private List<TemperatureBean> temperature;
    private List<AvgBean> humidity;
    private List<AvgBean> precipitation;
    private List<SkyconBean> skycon;
    private List<SkyconBean> skycon_08h_20h;
    private List<SkyconBean> skycon_20h_32h;
    private List<WindBean> wind;
    private AirQualityBean air_quality;
    private LifeIndexBean life_index;

    public String getStatus() {
        return status;
    }

    public List<AstroBean> getAstro() {
        return astro;
    }

    public List<TemperatureBean> getTemperature() {
        return temperature;
    }

    public List<AvgBean> getHumidity() {
        return humidity;
    }

    public List<AvgBean> getPrecipitation() {
        return precipitation;
    }

    public List<SkyconBean> getSkycon() {
        return skycon;
    }

    public List<SkyconBean> getSkycon_08h_20h() {
        return skycon_08h_20h;
    }

    public List<SkyconBean> getSkycon_20h_32h() {
        return skycon_20h_32h;
    }

    public List<WindBean> getWind() {
        return wind;
    }

    public AirQualityBean getAir_quality() {
        return air_quality;
    }

    public LifeIndexBean getLife_index() {
        return life_index;
    }

    /**
     * date, max, min and avg of one day.
     */
    public static class AvgBean implements Serializable {
        private String date;
        private float max;
        private float min;
        private float avg;

        public String getDate() {
            return date;
        }

        public float getMax() {
            return max;
        }

        public float getMin() {
            return min;
        }

        public float getAvg() {
            return avg;
        }
    }

    public static class TemperatureBean extends AvgBean {
    }

    public static class AstroBean implements Serializable {
        private String date;
        private TimeBean sunrise;
        private TimeBean sunset;

        public String getDate() {
            return date;
        }

        public TimeBean getSunrise() {
            return sunrise;
        }

        public TimeBean getSunset() {
            return sunset;
        }

        public static class TimeBean implements Serializable {
            private String time;

            public String getTime() {
                return time;
            }
        }
    }

    public static class SkyconBean implements Serializable {
        private String date;
        private String value;

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }
    }

    public static class WindBean implements Serializable {
        private String date;
        private WindValue max;
        private WindValue min;
        private WindValue avg;

        public String getDate() {
            return date;
        }

        public WindValue getMax() {
            return max;
        }

        public WindValue getMin() {
            return min;
        }

        public WindValue getAvg() {
            return avg;
        }

        public static class WindValue implements Serializable {
            private float speed;
            private float direction;

            public float getSpeed() {
                return speed;
            }

            public float getDirection() {
                return direction;
            }
        }
    }

    public static class AirQualityBean implements Serializable {
        private List<AqiBean> aqi;

        public List<AqiBean> getAqi() {
            return aqi;
        }

        public static class AqiBean implements Serializable {
            private String date;
            private ValueBean max;
            private ValueBean avg;
            private ValueBean min;

            public String getDate() {
                return date;
            }

            public ValueBean getMax() {
                return max;
            }

            public ValueBean getAvg() {
                return avg;
            }

            public ValueBean getMin() {
                return min;
            }

            public static class ValueBean implements Serializable {
                private int chn;
                private int usa;

                public int getChn() {
                    return chn;
                }

                public int getUsa() {
                    return usa;
                }
            }
        }
    }

    public static class LifeIndexBean implements Serializable {
        private List<LifeValueBean> ultraviolet;
        private List<LifeValueBean> carWashing;
        private List<LifeValueBean> dressing;
        private List<LifeValueBean> comfort;
        private List<LifeValueBean> coldRisk;

        public List<LifeValueBean> getUltraviolet() {
            return ultraviolet;
        }

        public List<LifeValueBean> getCarWashing() {
            return carWashing;
        }

        public List<LifeValueBean> getDressing() {
            return dressing;
        }

        public List<LifeValueBean> getComfort() {
            return comfort;
        }

        public List<LifeValueBean> getColdRisk() {
            return coldRisk;
        }

        public static class LifeValueBean implements Serializable {
            private String date;
            private String index;
            private String desc;

            public String getDate() {
                return date;
            }

            public String getIndex() {
                return index;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
