// Stand-in for the maker's scene SDK factory (cm.scene2.core.CMSceneFactory): maps the scene
// interfaces to the stand-in implementations, one instance each.
package cm.scene2.core;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.scene2.core.lock.ChangeUI;
import cm.scene2.core.lock.IChangeUI;
import cm.scene2.core.newsnotification.IScreenNotificationMgr;
import cm.scene2.core.newsnotification.ScreenNotificationMgr;
import cm.scene2.core.scene.ISceneMgr;
import cm.scene2.core.scene.SceneMgr;
import cm.scene2.core.store.ISceneDataStore;
import cm.scene2.core.store.SceneDataStore;

public class CMSceneFactory extends CMFactory {
    private static CMSceneFactory sInstance;
    private static Context sContext;

    private CMSceneFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        put(ISceneMgr.class, SceneMgr.class);
        put(IChangeUI.class, ChangeUI.class);
        put(IScreenNotificationMgr.class, ScreenNotificationMgr.class);
        put(ISceneDataStore.class, SceneDataStore.class);
    }

    private void put(Class<?> iface, Class<?> impl) {
        mCMFactoryInterfaceMap.put(iface, new CMFactoryImplementMap(new Class[]{impl}, new ICMObj[]{null}));
    }

    public static CMSceneFactory getInstance() {
        if (sInstance == null) {
            synchronized (CMSceneFactory.class) {
                if (sInstance == null) {
                    sInstance = new CMSceneFactory();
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
