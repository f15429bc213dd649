/*
 * Adds a scene manager to BaseActivity. It is created before super.onCreate, so it is ready when
 * init runs; subclasses name their scene.
 */
package app.ui.base;

import android.os.Bundle;

import cm.scene2.core.CMSceneFactory;
import cm.scene2.core.scene.ISceneMgr;

/**
 * 带场景管理器的页面基类。
 */
public abstract class SceneActivity extends BaseActivity {
    public ISceneMgr sceneMgr;

    /**
    * 使用场景的名称
     */
    public abstract String getScene();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sceneMgr = CMSceneFactory.getInstance().createInstance(ISceneMgr.class);
        super.onCreate(savedInstanceState);
    }

    public void onSceneReady() {
    }
}
