/*
 * Supplies an Area; getCurrentArea defaults to the getArea value.
 */
package com.weather.app.main.home;

import com.weather.app.bean.Area;

public interface AreaCallback {
    public Area getArea();

    default Area getCurrentArea() {
        return getArea();
    }
}
