// Stand-in for the maker SDK's cm.lib.CMLibFactory: the factory of the SDK's own tools (thread pool,
// timer, HTTP client, A/B test), plus the application context the SDK uses.
package cm.lib;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.im.CMHttp;
import cm.lib.core.im.CMThreadPool;
import cm.lib.core.im.CMTimer;
import cm.lib.core.in.ICMABTest;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMObj;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMTimer;

public class CMLibFactory extends CMFactory {
    private static CMLibFactory sInstance;
    private static Context sContext;

    private CMLibFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(ICMThreadPool.class, new CMFactoryImplementMap(new Class[]{CMThreadPool.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(ICMTimer.class, new CMFactoryImplementMap(new Class[]{CMTimer.class}, null));
        mCMFactoryInterfaceMap.put(ICMHttp.class, new CMFactoryImplementMap(new Class[]{CMHttp.class}, null));
        mCMFactoryInterfaceMap.put(ICMABTest.class, new CMFactoryImplementMap(new Class[]{CMABTest.class}, new ICMObj[]{null}));
    }

    public static synchronized CMLibFactory getInstance() {
        if (sInstance == null) {
            sInstance = new CMLibFactory();
        }
        return sInstance;
    }

    public static Context getApplication() {
        return sContext;
    }

    public static void setApplication(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The A/B test holder: nothing is asked of it. */
    static class CMABTest implements ICMABTest {
    }
}
