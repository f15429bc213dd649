/*
 * Common contract for feed cards: bind computes a card's content from daily and realtime data plus
 * an area and a time, and the getters return that content.
 */
package app.weather.card;

import cm.lib.core.in.ICMMgr;

import com.weather.app.bean.Area;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;

import java.util.List;

public interface WeatherCard extends ICMMgr {

    long getTime();

    Area getArea();

    RealTimeBean.AirQualityBean getAirQuality();

    String getSuggestion();

    String getTitle();

    List<Integer> getIcons();

    String getSummary();

    int getCardType();

    void bind(DailyBean dailyBean, RealTimeBean realTimeBean, Area area, long time);

}
