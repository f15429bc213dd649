package f.d.a.k;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;

/**
 * 描述   : 清理模块 业务管理类, maps each manager interface to its implementation (one instance each).
 */
public class AppContext extends CMFactory {

    private static AppContext sInstance;
    private static Context sContext;

    private AppContext() {
        mCMFactoryInterfaceMap = new HashMap<>();
    }

    private void put(Class<?> iface, Class<?> impl) {
        mCMFactoryInterfaceMap.put(iface, new CMFactoryImplementMap(new Class[]{impl}, new ICMObj[]{null}));
    }

    public static AppContext getInstance() {
        if (sInstance == null) {
            synchronized (AppContext.class) {
                if (sInstance == null) {
                    sInstance = new AppContext();
                }
            }
        }
        return sInstance;
    }

    public static AppContext getFactory() {
        return getInstance();
    }

    public static AppContext getCore() {
        return getInstance();
    }

    public static AppContext get() {
        return getInstance();
    }

    public static Context getApplication() {
        return sContext;
    }

    public static void setApplication(Context context) {
        sContext = context;
    }
}
