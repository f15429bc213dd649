package lib.weather.core.logic.store;

import android.content.Context;
import android.content.SharedPreferences;

import cm.lib.core.in.ICMMgr;

import com.google.gson.Gson;
import com.weather.app.bean.DailyBean;
import com.weather.app.bean.RealTimeBean;

import f.t.a.n.AppServiceLocator;

/**
 * The last weather loaded for each city, kept by address in the "city_weather" preferences until
 * the city is deleted.
 */
public class CityDeleter implements ICMMgr {

    private final Gson gson = new Gson();

    private SharedPreferences prefs() {
        return AppServiceLocator.getApplication().getSharedPreferences("city_weather", Context.MODE_PRIVATE);
    }

    public void updateWeather(String address, DailyBean daily, RealTimeBean realTime, long time) {
        prefs().edit()
                .putString(address + "_daily", gson.toJson(daily))
                .putString(address + "_realtime", gson.toJson(realTime))
                .putLong(address + "_time", time)
                .apply();
    }

    public DailyBean getDaily(String address) {
        return gson.fromJson(prefs().getString(address + "_daily", null), DailyBean.class);
    }

    public RealTimeBean getRealTime(String address) {
        return gson.fromJson(prefs().getString(address + "_realtime", null), RealTimeBean.class);
    }

    public long getTime(String address) {
        return prefs().getLong(address + "_time", 0);
    }

    public void delete(String address) {
        prefs().edit()
                .remove(address + "_daily")
                .remove(address + "_realtime")
                .remove(address + "_time")
                .apply();
    }
}
