/*
 * Contract for six persisted on/off switches and an app-store lookup. The lookup's result goes to
 * registered ISettingListener observers instead of being returned.
 */
package com.weather.app.core.setting;

import cm.lib.core.in.ICMObj;
import cm.lib.core.in.ICMObserver;

public interface ISettingMgr extends ICMObj, ICMObserver<ISettingListener>
{
    boolean getTodayAdminSwitch();

    void setTodayAdminSwitch(boolean enable);

    boolean getTomorrowAdminSwitch();

    void setTomorrowAdminSwitch(boolean enable);

    boolean getDisasterAdminSwitch();

    void setDisasterAdminSwitch(boolean enable);

    boolean getAirAdminSwitch();

    void setAirAdminSwitch(boolean enable);

    boolean getNotificationSwitch();

    void setNotificationSwitch(boolean enable);

    boolean getAnimSwitch();

    void setAnimSwitch(boolean enable);

    /**
     * Returns nothing. The found apps arrive through the registered listeners'
     * onAppStoreListCallBack.
     */
    void getAppStoreList();
}
