package f.t.a.n;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;

/**
 * 描述   : 天气模块 业务管理类, maps each manager interface to its implementation (one instance each).
 */
public class AppServiceLocator extends CMFactory {

    private static AppServiceLocator sInstance;
    private static Context sContext;

    private AppServiceLocator() {
        mCMFactoryInterfaceMap = new HashMap<>();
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
