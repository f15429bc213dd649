// Stand-in for the scene SDK's scene record store (cm.scene2.core.store.ISceneDataStore).
package cm.scene2.core.store;

import cm.lib.core.in.ICMMgr;

public interface ISceneDataStore extends ICMMgr {
    void setSceneTime(String scene, long time);
}
