// Stand-in for the old scene SDK's scene manager (implementation of cm.scene.core.scene.ISceneMgr):
// a trigger goes to the newer scene SDK's manager, which holds the app's scene callback.
package cm.scene.core.scene;

import cm.scene2.core.CMSceneFactory;

public class SceneMgr implements ISceneMgr {
    @Override
    public void trigger(String scene, int extra) {
        CMSceneFactory.getInstance().createInstance(cm.scene2.core.scene.ISceneMgr.class).trigger(scene, extra);
    }
}
