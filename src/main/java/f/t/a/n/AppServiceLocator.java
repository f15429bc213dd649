package f.t.a.n;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;

/**
 * 描述   : 天气模块 业务管理类, maps each manager interface to its implementation (one instance each).
 */
public class AppServiceLocator extends CMFactory {

    private static volatile AppServiceLocator sInstance;
    private static Context sContext;

    private AppServiceLocator() {
        mCMFactoryInterfaceMap = new HashMap<>();
        put(lib.weather.app.core.weather.WeatherService.class, lib.weather.app.core.weather.WeatherSource.class);
        put(f.t.a.n.t.WeatherService.class, lib.weather.app.core.weather.WeatherSource.class);
        put(lib.weather.core.logic.weather.WeatherPresenter.class, lib.weather.core.logic.weather.WeatherPresenter.class);
        put(lib.weather.core.logic.store.CityDeleter.class, lib.weather.core.logic.store.CityDeleter.class);
        put(lib.weather.core.logic.location.LocationService.class, lib.weather.core.logic.location.LocationServiceImpl.class);
        put(app.weather.main.logic.pull.PullManager.class, app.weather.main.logic.pull.PullManager.class);
        put(app.weather.city.CityService.class, app.weather.city.CityManager.class);
        put(app.weather.aqi.AqiProvider.class, app.weather.aqi.AqiResources.class);
        put(module.weather.app.core.share.CityDeleter.class, module.weather.app.core.share.CityDeleter.class);
        put(com.weather.app.core.config.intf.IConfig.class, com.weather.app.core.config.impl.Config.class);
        put(f.t.a.n.p.WarningMgr.class, f.t.a.n.p.WarningMgr.class);
        put(f.t.a.n.s.SplashAdMgr.class, f.t.a.n.s.SplashAdMgr.class);
        put(f.t.a.n.refresh.RefreshMgr.class, f.t.a.n.refresh.RefreshManager.class);
        put(f.t.a.n.notify.NotificationMgr.class, f.t.a.n.notify.NotificationHelper.class);
        put(module.weather.app.core.home.WeatherPresenter.class, com.weather.app.core.home.HomeManagerImpl.class);
        put(lib.weather.app.core.forecast.VisibilityMgr.class, lib.weather.app.core.forecast.VisibilityMgr.class);
        put(lib.weather.app.core.pull.PullNewsService.class, lib.weather.app.core.pull.PullNewsHandler.class);
    }

    private void put(Class<?> iface, Class<?> impl) {
        mCMFactoryInterfaceMap.put(iface, new CMFactoryImplementMap(new Class[]{impl}, new ICMObj[]{null}));
    }

    public static AppServiceLocator getInstance() {
        if (sInstance == null) {
            synchronized (AppServiceLocator.class) {
                if (sInstance == null) {
                    sInstance = new AppServiceLocator();
                }
            }
        }
        return sInstance;
    }

    public static Context getApplication() {
        return sContext;
    }

    public static void setApplication(Context context) {
        sContext = context;
    }
}
