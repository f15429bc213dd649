// Stand-in for the maker's ad mediation SDK factory (cm.tt.cmmediationchina.CMMediationFactory):
// maps the mediation interfaces to the stand-in implementations, one instance each.
package cm.tt.cmmediationchina;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.tt.cmmediationchina.core.im.AdSdkParamsManager;
import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class CMMediationFactory extends CMFactory {
    public static Activity sActivity;
    public static boolean sDebug = false;
    private static CMMediationFactory sInstance;
    private static Context sContext;

    private CMMediationFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(IMediationMgr.class, new CMFactoryImplementMap(new Class[]{MediationMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IAdSdkParamsManager.class, new CMFactoryImplementMap(new Class[]{AdSdkParamsManager.class}, new ICMObj[]{null}));
    }

    public static CMMediationFactory getInstance() {
        if (sInstance == null) {
            synchronized (CMMediationFactory.class) {
                if (sInstance == null) {
                    sInstance = new CMMediationFactory();
                }
            }
        }
        return sInstance;
    }

    /** The application set here, else the one the library factory holds. */
    public static Context getApplication() {
        return sContext != null ? sContext : CMLibFactory.getApplication();
    }

    public static void setApplication(Context context) {
        sContext = context;
    }
}
