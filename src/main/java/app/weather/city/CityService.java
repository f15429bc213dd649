package app.weather.city;

import androidx.annotation.NonNull;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.bean.Area;
import com.weather.app.bean.LocationBean;

import java.util.List;

/**
 * Operations on cities. Most load calls answer through CityListener callbacks, not return values.
 */
public interface CityService extends ICMMgr, ICMObserver<CityService.CityListener> {

    /**
     * Preference key for the flag set by setManualDefault.
     */
    String MANUAL_DEFAULT_KEY = "is_manual_default";

    /**
     * The mode is an int with no fixed meaning here; CityManager starts it at 0.
     */
    int getMode();

    /**
     * update current user city
     *
     * @param location located area info
     */
    void updateLocatedCity(@NonNull LocationBean location);

    /**
     * load hot cities info
     */
    void loadCities();

    String getDistrictName(Area area);

    /**
     * load added cities info
     */
    void loadCityList();

    /**
     * add city
     *
     * @param cityArea added city
     */
    void addCity(@NonNull Area cityArea);

    /**
     * update city
     *
     * @param defaultArea the city to update
     */
    void updateCity(@NonNull Area defaultArea);

    void setManualDefault(boolean manualDefault);

    /**
     * load province area list
     */
    void loadDefaultCities();

    void setMode(int mode);

    /**
     * update default city info
     *
     * @param defaultArea default area
     */
    void setDefaultCity(Area defaultArea);

    /**
     * get city list
     */
    List<Area> getCityList();

    /**
     * get default area info
     */
    Area getDefaultCity();

    boolean isManualDefault();

    /**
     * search cities
     *
     * @param area search params
     */
    void searchCities(@NonNull Area area);

    /**
     * get current user city
     */
    Area getCurrentCity();

    /**
     * notify listeners that the data changed
     */
    void notifyDataChanged();

    /**
     * remove city
     *
     * @param removeCity the city need to remove
     */
    void removeCity(@NonNull Area removeCity);

    interface CityListener {

        void onDataChanged();

        /**
         * May receive null when the location matched the stored located area and nothing was
         * saved.
         */
        void onLocated(Area area);

        void onCityListLoaded(List<Area> cityList);

        /**
         * isAdded carries the result of the database insert.
         */
        void onCityAdded(Area cityArea, boolean isAdded);

        default void onCitiesLoaded(List<Area> cityAreas) {
        }

        void onCityUpdated(Area updatedArea);

        default void onDefaultCitiesLoaded(List<Area> provinces) {
        }

        /**
         * Passes the query area back with its results, so a listener can match a reply to its
         * request.
         */
        default void onCityQueried(Area param, List<Area> result) {
        }

        void onCityRemoved(Area removedArea);
    }
}
