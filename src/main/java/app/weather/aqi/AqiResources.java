/*
 * Serves AQI texts by indexing three string arrays from the application's resources, and maps the
 * same index to a pollutant icon through a fixed switch.
 */
package app.weather.aqi;

import cm.lib.core.im.CMObserverIntelligence;

import com.weather.app.HApplication;
import com.weather.app.R;

public class AqiResources extends CMObserverIntelligence<AqiProvider.AqiObserver> implements AqiProvider {

    @Override
    public String getAqiTitle(int index) {
        // A missing array or an index past its end throws, and the catch turns that into an empty
        // string.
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
            // A failed health lookup yields null rather than an empty string, so callers must
            // check for null.
            return null;
        }
    }

    @Override
    public int getAqiIcon(int index) {
        // Index 0 and every index outside 1 to 5, negatives included, fall to the PM2.5 icon.
        switch (index) {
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
            case 0:
            default:
                return R.drawable.img_pm2_5;
        }
    }
}
