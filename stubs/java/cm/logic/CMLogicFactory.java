// Stand-in for the maker SDK's cm.logic.CMLogicFactory: creates the logic layer's managers (remote
// config, hot-start splash).
package cm.logic;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.logic.core.config.im.CMConfigMgr;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.splash.CMSplashMgr;
import cm.logic.core.splash.ISplashMgr;

public class CMLogicFactory extends CMFactory {
    private static CMLogicFactory sInstance;
    private static Context sContext;

    private CMLogicFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(IConfigMgr.class, new CMFactoryImplementMap(new Class[]{CMConfigMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(ISplashMgr.class, new CMFactoryImplementMap(new Class[]{CMSplashMgr.class}, new ICMObj[]{null}));
    }

    public static synchronized CMLogicFactory getInstance() {
        if (sInstance == null) {
            sInstance = new CMLogicFactory();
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
