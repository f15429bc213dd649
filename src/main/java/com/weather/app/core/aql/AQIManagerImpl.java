/*
 * Maps a numeric index to a title, source text or health text taken from string-array resources
 * through the application instance, and to a pollutant table image.
 */
package com.weather.app.core.aql;

import cm.lib.core.im.CMObserverIntelligence;

import com.weather.app.HApplication;
import com.weather.app.R;

public class AQIManagerImpl extends CMObserverIntelligence<IAQIManager.Listener> implements IAQIManager {

    @Override
    public String getAQITitle(int index) {
        // An index outside the array's range throws and is caught, so callers get an empty string
        // instead of a crash.
        try {
            return HApplication.getInstance().getResources().getStringArray(R.array.aqi_titles)[index];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getSourceContent(int index) {
        try {
            return HApplication.getInstance().getResources().getStringArray(R.array.aqi_source_contents)[index];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getHealthContent(int index) {
        try {
            return HApplication.getInstance().getResources().getStringArray(R.array.aqi_health_contents)[index];
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the two methods above, a failure here returns null, so callers must check for
            // it.
            return null;
        }
    }

    @Override
    public int getTableImage(int index) {
        // Indices 0 to 5 choose the PM2.5, PM10, SO2, NO2, CO and O3 images; any other value,
        // negative ones included, falls back to the PM2.5 image.
        switch (index) {
            case 0:
                return R.drawable.img_pm2_5;
            case 1:
                return R.drawable.img_pm10;
            case 2:
                return R.drawable.img_so2;
            case 3:
                return R.drawable.img_no2;
            case 4:
                return R.drawable.img_co;
            case 5:
                return R.drawable.img_o3;
            default:
                return R.drawable.img_pm2_5;
        }
    }

}
