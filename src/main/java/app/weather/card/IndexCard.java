/*
 * Builds the life index card. bind sets one fixed icon and two strings, each joining two labeled
 * values with @@. Each value comes from the first entry of a life-index list, or from a fixed
 * default when the data is absent.
 */
package app.weather.card;

import android.content.Context;

import com.weather.app.HApplication;
import com.weather.app.R;
import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;

import java.util.ArrayList;
import java.util.List;

public class IndexCard implements WeatherCard {


    public Context context = HApplication.getInstance();
    public String summary;
    public String suggestion;
    public List<Integer> icons;
    public Area area;
    public long time;


    /**
     * realTimeBean is dereferenced without a null check, so bind needs a non-null one; ultraviolet
     * comes from realtime data and dressing comes from daily data.
     */
    private String buildSummary(DailyBean dailyBean, RealTimeBean realTimeBean) {
        String ultraviolet = "无";
        if (realTimeBean.getLife_index() != null && realTimeBean.getLife_index().getUltraviolet() != null) {
            ultraviolet = realTimeBean.getLife_index().getUltraviolet().getDesc();
        }
        String dressing = "热";
        DailyBean.LifeIndexBean lifeIndex = dailyBean.getLife_index();
        // Only the first dressing entry is read; an empty list keeps the default.
        if (lifeIndex != null && lifeIndex.getDressing()!= null && lifeIndex.getDressing().size() > 0) {
            dressing = lifeIndex.getDressing().get(0).getDesc();
        }
        return "紫外线：" + ultraviolet + "@@" + "穿衣：" + dressing;
    }

    private String buildSuggestion(DailyBean dailyBean) {
        String carWashing = "适宜";
        String coldRisk = "易发";
        DailyBean.LifeIndexBean lifeIndex = dailyBean.getLife_index();
        // A null life index keeps both defaults; each list is checked separately, so one value can
        // fall back while the other is filled.
        if (lifeIndex != null) {
            if (lifeIndex.getCarWashing() != null && lifeIndex.getCarWashing().size() > 0 ) {
                carWashing = lifeIndex.getCarWashing().get(0).getDesc();
            }
            if (lifeIndex.getColdRisk() != null && lifeIndex.getColdRisk().size() > 0) {
                coldRisk = lifeIndex.getColdRisk().get(0).getDesc();
            }
        }

        return "洗车：" + carWashing + "@@" + "感冒：" + coldRisk;
    }

    @Override
    public int getCardType() {
        // This is the same type code 15 as ForecastCard.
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
        // This card has no air quality, so this is always null.
        return null;
    }

    @Override
    public String getSuggestion() {
        return this.suggestion;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.title_index);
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
        // The icon does not depend on the data, and a new list is made on every bind.
        int iconId = R.drawable.ic_alert_index;
        this.icons = new ArrayList<>();
        icons.add(iconId);
        this.summary = buildSummary(dailyBean, realTimeBean);
        this.suggestion = buildSuggestion(dailyBean);
        this.area = area;
        this.time = time;

    }
}
