// Stand-in for the old scene SDK's scene manager (cm.scene.core.scene.ISceneMgr).
package cm.scene.core.scene;

import cm.lib.core.in.ICMMgr;

public interface ISceneMgr extends ICMMgr {
    void trigger(String scene, int extra);
}
