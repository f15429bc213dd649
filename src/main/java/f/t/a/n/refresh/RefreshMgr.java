/*
 * Contract for weather refresh: apply JSON settings, expose configured values, request a refresh.
 */
package f.t.a.n.refresh;

import cm.lib.core.in.ICMMgr;

import org.json.JSONObject;

public interface RefreshMgr extends ICMMgr {

    void applySettings(JSONObject settings);

    int getServerCache();

    int getWeatherRefreshInterval();

    void refreshWeather(); //主动请求天气
}
