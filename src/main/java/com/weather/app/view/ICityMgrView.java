package com.weather.app.view;

import android.view.View;

import com.weather.app.bean.Area;

import java.util.List;

/**
 * The city list of the drawer.
 */
public interface ICityMgrView {

    void setListener(Listener listener);

    void updateCityList(List<Area> areas);

    void addCity(Area area);

    void removeCity(Area area);

    void updateCity(Area area);

    void updateLocationCity(Area area);

    void updateDefaultArea(Area area);

    List<Area> getCityList();

    void setCurrentCityCode(long code);

    interface Listener {
        void onCityItemClick(int position, View view);

        void onCloseDrawer();

        void onGoNextPage();

        void onGoCityAddPage();
    }
}
