/*
 * Declares the home screen manager's contract: title and back-to-top status changes, weather
 * animation bookkeeping per location, and registration of Listener observers.
 */
package com.weather.app.core.home;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface IHomeManager extends ICMMgr, ICMObserver<IHomeManager.Listener> {

    void changeTitle(int status);

    void backTop(int status);

    void updateWeatherInfo(String animName, String location);

    void removeWeatherInfo(String animName);

    String getWeatherAnimFolder(String weatherName);

    String getWeatherAnimAssetName(String weatherName);

    /**
     * Empty default methods let an observer override only the callbacks it needs.
     */
    abstract class Listener {

        public void onChangeTitleStatus(int status) {
        }

        public void onBackTop(int status) {
        }

        public void updateAnim() {
        }
    }
}
