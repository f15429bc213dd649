/*
 * Registers, for each app service interface, the class that implements it in a map inherited from
 * CMFactory, and gives out one lazily created factory instance plus a process-wide Context.
 * Callers set the Context through setApplication before anything reads it through getApplication,
 * which returns null until then.
 */
package com.weather.app.core;

import android.content.Context;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMObj;

import com.weather.app.core.aql.AQIManagerImpl;
import com.weather.app.core.aql.IAQIManager;
import com.weather.app.core.city.CityManagerImpl;
import com.weather.app.core.city.ICityManager;
import com.weather.app.core.home.HomeManagerImpl;
import com.weather.app.core.home.IHomeManager;
import com.weather.app.core.http.WeatherHttp;
import com.weather.app.core.location.ILocationMgr;
import com.weather.app.core.location.LocationMgr;
import com.weather.app.core.notification.INotificationMgr;
import com.weather.app.core.notification.NotificationMgr;
import com.weather.app.core.push.IPushConfigMgr;
import com.weather.app.core.push.PushConfigMgr;
import com.weather.app.core.setting.ISettingMgr;
import com.weather.app.core.setting.SettingMgr;
import com.weather.app.core.share.IShareManager;
import com.weather.app.core.share.ShareManagerImpl;
import com.weather.app.core.weather.IWeatherMgr;
import com.weather.app.core.weather.WeatherMgrImpl;
import com.weather.app.core.weathervideo.IWeatherVideoMgr;
import com.weather.app.core.weathervideo.WeatherVideoMgrImpl;

import java.util.HashMap;

/**
 * 描述   : 应用层 业务管理类
 */
public class MyFactory extends CMFactory {

    /**
     * Private, so instances come only from getInstance; the map is filled once here, and each
     * entry pairs an interface with a one-element array of implementation classes and an instance
     * array that holds a single null slot.
     */
    private MyFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(ICityManager.class, new CMFactoryImplementMap(new Class[]{CityManagerImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IHomeManager.class, new CMFactoryImplementMap(new Class[]{HomeManagerImpl.class}, new ICMObj[]{null}));
        // Unlike the other entries, the HTTP entry passes null instead of a one-slot instance
        // array.
        mCMFactoryInterfaceMap.put(ICMHttp.class, new CMFactoryImplementMap(new Class[]{WeatherHttp.class}, null));
        mCMFactoryInterfaceMap.put(IWeatherMgr.class, new CMFactoryImplementMap(new Class[]{WeatherMgrImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IShareManager.class, new CMFactoryImplementMap(new Class[]{ShareManagerImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(ISettingMgr.class, new CMFactoryImplementMap(new Class[]{SettingMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(ILocationMgr.class, new CMFactoryImplementMap(new Class[]{LocationMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(INotificationMgr.class, new CMFactoryImplementMap(new Class[]{NotificationMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IWeatherVideoMgr.class, new CMFactoryImplementMap(new Class[]{WeatherVideoMgrImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IAQIManager.class, new CMFactoryImplementMap(new Class[]{AQIManagerImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IPushConfigMgr.class, new CMFactoryImplementMap(new Class[]{PushConfigMgr.class}, new ICMObj[]{null}));
    }

    /**
     * Volatile so that the double-checked lock in getInstance gives other threads a fully
     * constructed factory.
     */
    private static volatile MyFactory sICMFactory;
    /**
     * Not volatile and not guarded by any lock; it holds whatever Context was passed last.
     */
    private static Context sContext;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the factory exists, and
     * the second test inside the lock stops two threads that both saw null from each building a
     * factory.
     */
    public static MyFactory getInstance() {
        if (sICMFactory == null) {
            synchronized (MyFactory.class) {
                if (sICMFactory == null) {
                    sICMFactory = new MyFactory();
                }
            }
        }
        return sICMFactory;
    }

    public static Context getApplication() {
        return sContext;
    }

    public static void setApplication(Context context) {
        MyFactory.sContext = context;
    }
}
