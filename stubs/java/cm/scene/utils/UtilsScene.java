// Stand-in for the old scene SDK's scene helpers (cm.scene.utils.UtilsScene): the view ad slot of a
// scene (SceneAdKey) and its request.
package cm.scene.utils;

import cm.scene.SceneAdKey;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class UtilsScene {
    public static String getViewAdKey(String scene) {
        if ("lock".equals(scene)) {
            return SceneAdKey.VIEW_AD_SCENE_LOCK;
        }
        if ("uninstall".equals(scene)) {
            return SceneAdKey.VIEW_AD_SCENE_UNINSTALL;
        }
        return SceneAdKey.VIEW_AD_SCENE_APP;
    }

    public static void requestSceneViewAd(String scene) {
        CMMediationFactory.getInstance().createInstance(IMediationMgr.class).requestAdAsync(getViewAdKey(scene), scene);
    }
}
