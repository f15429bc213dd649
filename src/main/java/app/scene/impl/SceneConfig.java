package app.scene.impl;

import cm.lib.core.im.CMObserver;

import com.weather.app.core.config.intf.ISceneConfig;

import org.json.JSONObject;

/**
 * 一个场景的云配置: interval 为两次运行之间的最短间隔 (毫秒)
 */
public class SceneConfig extends CMObserver implements ISceneConfig {

    public long interval = REFRESH_INTERVAL_MS;

    @Override
    public long getRefreshInterval() {
        return interval;
    }

    @Override
    public void Deserialization(JSONObject jsonObject) {
        if (jsonObject != null) {
            interval = jsonObject.optLong("interval", interval);
        }
    }
}
