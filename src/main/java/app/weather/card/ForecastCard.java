/*
 * Builds a one-day forecast card for the day that dayIndex picks from the daily forecast lists.
 * bind fills the icons, a weather-and-temperature summary and a wind-and-humidity suggestion. Each
 * part falls back to fixed placeholder values when its list is missing or shorter than dayIndex +
 * 1. The getters only return what bind stored.
 */
package app.weather.card;

import android.content.Context;
import android.text.TextUtils;

import com.weather.app.HApplication;
import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;
import com.weather.app.bean.DailyBean.SkyconBean;

import com.weather.app.core.weather.Skycon;
import app.weather.main.utils.AirUtils;

import java.util.ArrayList;
import java.util.List;

public class ForecastCard implements WeatherCard {
    public Context context = HApplication.getInstance();
    public String summary;
    public String suggestion;
    public List<Integer> icons;
    public Area area;
    public long time;

    /**
     * This is the position read in every daily list; 0 also selects the today title, and any other
     * value selects the tomorrow title.
     */
    public int dayIndex;

    public ForecastCard(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    private String buildSummary(int dayIndex, DailyBean dailyBean) {
        List<SkyconBean> amSkyCons = dailyBean.getSkycon_08h_20h();
        List<SkyconBean> pmSkyCons = dailyBean.getSkycon_20h_32h();
        String skycons = "大雨转多云";
        // Both the day and night lists must reach dayIndex, otherwise the fixed placeholder text
        // is kept; for dayIndex 1 each list needs at least two entries.
        if (amSkyCons != null && pmSkyCons != null && amSkyCons.size() > dayIndex && pmSkyCons.size() > dayIndex) {
            skycons = AirUtils.getSkyconDesc(amSkyCons.get(dayIndex), pmSkyCons.get(dayIndex));
        }
        String temp = "22℃~30℃";
        List<DailyBean.TemperatureBean> temperature = dailyBean.getTemperature();
        // Temperature has its own length check, so it can replace the placeholder even when the
        // skycon lists are too short.
        if (temperature != null && temperature.size() > dayIndex) {
            temp = AirUtils.formatTemperatureRange(
                    temperature.get(dayIndex).getMin(), temperature.get(dayIndex).getMax());
        }
        return skycons + " " + temp;
    }

    private List<Integer> buildIcons(int dayIndex, DailyBean dailyBean) {
        int amIcon = R.drawable.ic_weather_baoyu;
        int pmIcon = R.drawable.ic_weather_duoyunbaitian;
        List<Integer> icons = new ArrayList<>();
        List<SkyconBean> amSkyCons = dailyBean.getSkycon_08h_20h();
        List<SkyconBean> pmSkyCons = dailyBean.getSkycon_20h_32h();
        // An empty skycon value keeps that half's default icon, while the other half can still
        // take its own.
        if (amSkyCons != null && amSkyCons.size() > dayIndex && pmSkyCons != null && pmSkyCons.size() > dayIndex) {
            SkyconBean amBean = amSkyCons.get(dayIndex);
            SkyconBean pmBean = pmSkyCons.get(dayIndex);
            if (!TextUtils.isEmpty(amBean.getValue())) {
                amIcon = Skycon.fromValue(amBean.getValue()).getIconRes();
            }
            if (!TextUtils.isEmpty(pmBean.getValue())) {
                pmIcon = Skycon.fromValue(pmBean.getValue()).getIconRes();
            }
        }

        icons.add(amIcon);
        // Equal day and night icons collapse to one entry, so the list always holds one or two
        // icons.
        if (amIcon != pmIcon) {
            icons.add(pmIcon);
        }
        return icons;
    }

    private String buildSuggestion(int dayIndex, DailyBean dailyBean) {
        // These defaults apply when the day has no wind average: 20 degrees of direction and speed
        // 6, converted below to a direction label and a wind level.
        float windDegree = 20F;
        float windSpeed = 6F;
        List<DailyBean.WindBean> winds = dailyBean.getWind();
        if (winds != null && winds.size() > dayIndex) {
            DailyBean.WindBean windBean = winds.get(dayIndex);
            if (windBean != null && windBean.getAvg() != null) {
                DailyBean.WindBean.WindValue windAvg = windBean.getAvg();
                windDegree = windAvg.getDirection();
                windSpeed = windAvg.getSpeed();
            }
        }
        String degreeInfo = AirUtils.getWindDirection(windDegree);
        String speedInfo = HApplication.getInstance().getString(
                R.string.wind_speed_realtime, AirUtils.getWindLevel(windSpeed));
        float humidityV = 0.65F;
        List<DailyBean.AvgBean> humidities = dailyBean.getHumidity();
        if (humidities != null && humidities.size() > dayIndex) {
            DailyBean.AvgBean avgBean = humidities.get(dayIndex);
            if (avgBean != null) {
                humidityV = avgBean.getAvg();
            }
        }
        // Humidity is a fraction, so 0.654 becomes Math.round(65.4) = 65 for the percentage
        // string, and the 0.65 default also gives 65.
        String humidityInfo = " 湿度" + context.getString(R.string.humidity_value, Math.round(humidityV * 100));
        return degreeInfo + speedInfo + humidityInfo;
    }

    @Override
    public int getCardType() {
        // This is the same type code 15 that IndexCard returns.
        return 15;
    }


    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public Area getArea() {
        return this.area;
    }

    @Override
    public RealTimeBean.AirQualityBean getAirQuality() {
        // Forecast cards carry no air quality, so this is always null.
        return null;
    }

    @Override
    public String getSuggestion() {
        return this.suggestion;
    }

    @Override
    public String getTitle() {
        return context.getString(dayIndex == 0 ? R.string.title_today : R.string.title_tomorrow);
    }


    @Override
    public List<Integer> getIcons() {
        return this.icons;
    }

    @Override
    public String getSummary() {
        return this.summary;
    }

    @Override
    public void bind(DailyBean dailyBean, RealTimeBean realTimeBean, Area area, long time) {
        // The three builders read only dailyBean; realTimeBean is not used here.
        this.icons = buildIcons(dayIndex, dailyBean);
        this.summary = buildSummary(dayIndex, dailyBean);
        this.suggestion = buildSuggestion(dayIndex, dailyBean);
        this.area = area;
        this.time = time;
    }

}
