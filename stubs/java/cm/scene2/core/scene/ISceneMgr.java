// Stand-in for the scene SDK's scene manager (cm.scene2.core.scene.ISceneMgr).
package cm.scene2.core.scene;

import cm.lib.core.in.ICMMgr;

public interface ISceneMgr extends ICMMgr {
    void init(ISceneCallback callback);

    void enableJumpCharge();

    void setBaiduNewsChannel(int[] channels);

    void trigger(String scene, Object extra);
}
