/*
 * Holds static helpers named after the city listener callbacks. Every body is empty, so calling
 * any of them has no effect and never reaches the listener passed in.
 */
package app.weather.city;

import com.weather.app.bean.Area;

import java.util.List;

public final class CityListeners {

    /**
     * The listener, area and raw list arguments are accepted and ignored.
     */
    public static void onLocated(CityService.CityListener listener, Area locatedArea, List map) {
    }

    public static void onCityAdded(CityService.CityListener listener, Area cityArea, boolean isAdded) {
    }

    public static void onCitiesLoaded(CityService.CityListener listener, Area cityAreas) {
    }

    public static void onCityQueried(CityService.CityListener listener, Area area) {
    }

    public static void onDefaultCitiesLoaded(CityService.CityListener listener) {
    }

    public static void onDataChanged(CityService.CityListener listener, List map) {
    }

    public static void onCityUpdated(CityService.CityListener listener, Area updatedArea) {
    }

    public static void onCityListLoaded(CityService.CityListener listener, List cityList) {
    }

    public static void onCityRemoved(CityService.CityListener listener, List removeCity) {
    }
}
