package cm.push;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.push.core.platform.GePushPlatformImpl;
import cm.push.core.platform.IPushPlatformMgr;
import cm.push.core.platform.JPushPlatformImpl;
import cm.push.core.platform.UmengPushPlatformImpl;
import cm.push.core.platform.XGPushPlatformImpl;
import cm.push.core.push.IPushMgr;
import cm.push.core.push.PushMgrImpl;

/**
 * Push module factory: the push manager and the four vendor platforms, one instance each.
 */
public class CMPushFactory extends CMFactory {

    private static volatile CMPushFactory sInstance;
    private static Context sContext;

    private CMPushFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(IPushMgr.class, new CMFactoryImplementMap(new Class[]{PushMgrImpl.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IPushPlatformMgr.class, new CMFactoryImplementMap(
                new Class[]{GePushPlatformImpl.class, JPushPlatformImpl.class, UmengPushPlatformImpl.class, XGPushPlatformImpl.class},
                new ICMObj[]{null, null, null, null}));
    }

    public static CMPushFactory getInstance() {
        if (sInstance == null) {
            synchronized (CMPushFactory.class) {
                if (sInstance == null) {
                    sInstance = new CMPushFactory();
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
