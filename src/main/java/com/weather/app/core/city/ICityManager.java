/*
 * Declares the city service's queries and writes, which report through Listener callbacks instead
 * of return values; the exceptions are getLowLevelNameByArea and getMySaveList, which return
 * directly. Every Listener callback has an empty default body, so a listener overrides only the
 * events it needs.
 */
package com.weather.app.core.city;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.bean.Area;

import java.util.List;

public interface ICityManager extends ICMMgr, ICMObserver<ICityManager.Listener> {

    void querySavedCityList();

    void queryHotCityList();

    void queryRootAreaList();

    void queryAreaChildList(Area parent);

    void addCity(Area area);

    void removeCity(Area area);

    String getLowLevelNameByArea(Area area);

    List<Area> getMySaveList();

    void updateAreaWeather(Area area);

    void updateLocArea(Area area);

    void closeDrawerLayout();


    interface Listener {

        default void onSavedCityCallback(List<Area> areaList) {

        }

        default void onHotCityCallback(List<Area> areaList) {

        }

        default void onRootAreaCallback(List<Area> areaList) {

        }

        default void onChildCityListCallback(Area parent, List<Area> areaList) {

        }

        /**
         * In CityManagerImpl, isAdd carries the result of the database insert for the added area.
         */
        default void onCityAdded(Area area, boolean isAdd) {
        }

        default void onCityRemoved(Area area) {
        }

        default void onCityWeatherUpdate(Area area) {
        }


        default void onLocCityUpdate(Area area) {
        }

        default void onCloseDrawerLayout() {

        }
    }

}
