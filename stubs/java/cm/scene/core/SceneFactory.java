// Stand-in for the old scene SDK's factory (cm.scene.core.SceneFactory): maps the old scene
// interfaces to the stand-in implementations, one instance each.
package cm.scene.core;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import cm.scene.core.lock.AdDataSource;
import cm.scene.core.lock.IAdDataSource;
import cm.scene.core.scene.ISceneMgr;
import cm.scene.core.scene.SceneMgr;

public class SceneFactory extends CMFactory {
    private static SceneFactory sInstance;

    private SceneFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(ISceneMgr.class, new CMFactoryImplementMap(new Class[]{SceneMgr.class}, new ICMObj[]{null}));
        mCMFactoryInterfaceMap.put(IAdDataSource.class, new CMFactoryImplementMap(new Class[]{AdDataSource.class}, new ICMObj[]{null}));
    }

    public static SceneFactory getInstance() {
        if (sInstance == null) {
            synchronized (SceneFactory.class) {
                if (sInstance == null) {
                    sInstance = new SceneFactory();
                }
            }
        }
        return sInstance;
    }
}
