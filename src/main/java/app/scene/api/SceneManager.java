/*
 * Declares access to scene and ad settings: per-name ISceneConfig lookups, a scene name list,
 * channel lists, flags and interval values, which the implementation fills from a JSONObject in
 * parseConfig after init.
 */
package app.scene.api;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

import com.weather.app.core.config.intf.ISceneConfig;

import java.util.List;

import org.json.JSONObject;

/**
 * description : 场景
 */
public interface SceneManager extends ICMMgr, ICMObserver {
    List<String> getBaiduChannelList();

    String getAdUrl();

    boolean isShowIconAd();

    boolean isDisableIcon();

    long getDisableIconDelay();

    long getTaobaoIntervalTime();

    ISceneConfig getSceneConfig(String name);

    List<String> getSceneList();

    long getSleepTime();

    void init();

    boolean isAdEnable();

    void parseConfig(JSONObject json);

    long getPushIntervalTime();

    boolean isBaiduEnable();

    boolean isTaobaoEnable();
}
