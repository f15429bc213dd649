/*
 * Builds the air quality card. bind reads the realtime air-quality description and grades it into
 * one of five levels. From that level it picks one icon and one suggestion string, and it also
 * stores the area and time. The getters return these stored values, so they stay null until bind
 * has run.
 */
package app.weather.card;

import android.content.Context;
import android.text.TextUtils;

import com.weather.app.HApplication;
import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;

import java.util.ArrayList;
import java.util.List;

public class AirQualityCard implements WeatherCard {

    public Context context = HApplication.getInstance();
    public String summary;
    public String suggestion;
    public List<Integer> icons;
    public Area area;
    public long time;
    public RealTimeBean.AirQualityBean airQuality;

    private String buildSummary(String airQuality) {
        return String.format("空气质量: %s", airQuality);
    }

    /**
     * There is no bounds check here; bind only passes 0 to 4, so the air_quality_suggest array
     * must hold at least five entries.
     */
    private String getSuggestions(int suggestIndex) {
        String[] suggestions = context.getResources().getStringArray(R.array.air_quality_suggest);
        return suggestions[suggestIndex];
    }

    @Override
    public int getCardType() {
        return 13;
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
        return this.airQuality;
    }

    @Override
    public String getSuggestion() {
        return this.suggestion;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_air);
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
        // A missing air-quality bean or description falls back to the first grade, 优, so the card
        // still renders.
        RealTimeBean.AirQualityBean aqi = realTimeBean.getAir_quality();
        String airQuality;
        if (aqi != null && aqi.getDescription() != null) {
            airQuality = aqi.getDescription().getChn();
        } else {
            airQuality = "优";
        }
        int iconId;
        int suggestIndex;
        int[] iconIds = new int[]{R.drawable.ic_alert_air_1, R.drawable.ic_alert_air_2,
            R.drawable.ic_alert_air_3, R.drawable.ic_alert_air_4, R.drawable.ic_alert_air_5};
        // An exact text match picks the level: 良 gives ic_alert_air_2 and suggestion 1, while any
        // text not listed lands on the fifth level.
        if (TextUtils.equals(airQuality, "优")) {
            iconId = iconIds[0];
            suggestIndex = 0;
        } else if (TextUtils.equals(airQuality, "良")) {
            iconId = iconIds[1];
            suggestIndex = 1;
        } else if (TextUtils.equals(airQuality, "轻度污染")) {
            iconId = iconIds[2];
            suggestIndex = 2;
        } else if (TextUtils.equals(airQuality, "中度污染")) {
            iconId = iconIds[3];
            suggestIndex = 3;
        } else {
            iconId = iconIds[4];
            suggestIndex = 4;
        }
        this.icons = new ArrayList<>();
        icons.add(iconId);
        this.summary = buildSummary(airQuality);
        this.suggestion = getSuggestions(suggestIndex);
        // This is stored straight from the bean, so it can be null even when the summary shows the
        // fallback grade.
        this.airQuality = realTimeBean.getAir_quality();
        this.area = area;
        this.time = time;
    }
}
