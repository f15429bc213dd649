package com.weather.app.core.http.bean;

import com.google.gson.annotations.SerializedName;
import com.weather.app.bean.AlertBean;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.HourlyBean;
import com.weather.app.bean.MinutelyBean;
import com.weather.app.bean.RealTimeBean;

/**
 * The whole answer of the weather API: status, server time and the result sections.
 */
public class WeatherBean {

    private String status;
    @SerializedName("server_time")
    private long serverTime;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    /**
     * Seconds since the epoch, as the server reports them.
     */
    public long getServerTime() {
        return serverTime;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private RealTimeBean realtime;
        private MinutelyBean minutely;
        private HourlyBean hourly;
        private DailyBean daily;
        private AlertBean alert;

        public RealTimeBean getRealtime() {
            return realtime;
        }

        public MinutelyBean getMinutely() {
            return minutely;
        }

        public HourlyBean getHourly() {
            return hourly;
        }

        public DailyBean getDaily() {
            return daily;
        }

        public AlertBean getAlert() {
            return alert;
        }
    }
}
