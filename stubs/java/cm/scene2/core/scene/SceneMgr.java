// Stand-in for the scene SDK's scene manager (implementation of cm.scene2.core.scene.ISceneMgr).
// It keeps the callback it is given; a trigger asks the callback whether to alert and, if so,
// reports the alert as shown (this stand-in draws no alert window of its own).
package cm.scene2.core.scene;

import java.util.HashMap;
import java.util.Map;

import cm.scene2.core.alert.AlertInfoBean;
import cm.scene2.core.config.ISceneItem;

public class SceneMgr implements ISceneMgr {
    private ISceneCallback mCallback;
    private final Map<String, Integer> mShowCounts = new HashMap<>();

    @Override
    public void init(ISceneCallback callback) {
        mCallback = callback;
    }

    @Override
    public void enableJumpCharge() {
    }

    @Override
    public void setBaiduNewsChannel(int[] channels) {
    }

    @Override
    public void trigger(String scene, Object extra) {
        if (mCallback == null) {
            return;
        }
        Integer count = mShowCounts.get(scene);
        int shown = count == null ? 0 : count;
        ISceneItem item = new ISceneItem() {
        };
        if (!mCallback.beforeShowAlert(scene, extra == null ? null : String.valueOf(extra), shown, item)) {
            return;
        }
        mShowCounts.put(scene, shown + 1);
        AlertInfoBean bean = new AlertInfoBean();
        bean.scene = scene;
        mCallback.onAlertShow(bean);
    }
}
