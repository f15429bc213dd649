/*
 * Holds scene and ad settings in public fields that start from constructor defaults and are
 * overwritten key by key when parseConfig reads a JSONObject; the getters return the fields
 * directly. init() must run before parseConfig or getSceneConfig, because it creates the
 * sceneConfigs map and the fixed list of five scene names. After each parse, baiduNativeAdEnable
 * is copied into the static LockAdapter2.isNativeAdEnable.
 */
package app.scene.impl;

import cm.lib.core.im.CMObserver;
import cm.lib.utils.UtilsJson;
import cm.scene2.ui.lock.LockAdapter2;

import com.weather.app.core.config.intf.ISceneConfig;

import f.d.a.k.AppContext;
import app.scene.api.SceneManager;
import app.tools.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description : 场景
 */
public class SceneManagerImpl extends CMObserver implements SceneManager {

    /**
     * Null until init(); keyed by the names found under "config".
     */
    public Map<String, ISceneConfig> sceneConfigs;
    public List<String> sceneList;

    public String adUrl;
    public boolean showIconAd;
    public boolean disableIcon;
    public long disableIconDelay;
    /**
     * Null means no channel is excluded from ads.
     */
    public List<String> noAdChannels;
    public List<String> baiduChannels;
    public boolean baiduEnable;
    public long cacheTime;
    public boolean taobaoEnable;
    public long pushIntervalTime;
    public long sleepTime;
    public long taobaoIntervalTime;
    public boolean baiduNativeAdEnable;

    /**
     * These defaults stay in effect for any key a later parseConfig omits.
     */
    public SceneManagerImpl() {
        baiduEnable = false;
        cacheTime = 0L;
        pushIntervalTime = 1800000L;
        sleepTime = 3600000L;
        taobaoEnable = false;
        taobaoIntervalTime = 0L;
        showIconAd = false;
        disableIcon = false;
        disableIconDelay = 43200000L;
        baiduNativeAdEnable = false;
    }

    @Override
    public List<String> getBaiduChannelList() {
        return baiduChannels;
    }

    @Override
    public String getAdUrl() {
        return adUrl;
    }

    @Override
    public boolean isShowIconAd() {
        return showIconAd;
    }

    @Override
    public boolean isDisableIcon() {
        return disableIcon;
    }

    @Override
    public long getDisableIconDelay() {
        return disableIconDelay;
    }

    @Override
    public long getTaobaoIntervalTime() {
        return taobaoIntervalTime;
    }

    @Override
    public ISceneConfig getSceneConfig(String name) {
        // Returns null for a name never parsed, and throws if init() has not run.
        return sceneConfigs.get(name);
    }

    @Override
    public List<String> getSceneList() {
        return sceneList;
    }

    @Override
    public long getSleepTime() {
        return sleepTime;
    }

    @Override
    public void init() {
        // Calling init() again discards scene configs parsed earlier.
        sceneConfigs = new HashMap<>();
        sceneList = new ArrayList<>();
        sceneList.add("boost");
        sceneList.add("clean");
        sceneList.add("cool");
        sceneList.add("battery");
        sceneList.add("security");
    }

    @Override
    public boolean isAdEnable() {
        // Example: with the list ['a', 'b'], channel 'b' disables ads and channel 'c' enables
        // them.
        if (noAdChannels == null) return true;
        String channel = CommonUtils.getChannel(AppContext.getApplication());
        return !noAdChannels.contains(channel);
    }

    @Override
    public void parseConfig(JSONObject json) {
        // Keys are read in a fixed order; if one fails, for example with a wrong value type, the
        // outer catch skips every later key while earlier ones stay applied.
        try {
            if (json.has("config")) {
                JSONObject config = json.getJSONObject("config");
                // This inner catch confines scene failures: a bad entry stops the remaining scene
                // entries, but the top-level keys below are still read.
                try {
                    Iterator keys = config.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        JSONObject values = config.getJSONObject(key);
                        // Each scene gets a new ISceneConfig from the app factory, filled by its
                        // Deserialization method; a repeated key replaces the earlier config.
                        ISceneConfig scene = AppContext.getFactory().createInstance(ISceneConfig.class);
                        scene.Deserialization(values);
                        sceneConfigs.put(key, scene);
                    }
                } catch (Exception e) {
                }
            }
            if (json.has("show_icon_ad")) {
                showIconAd = json.getBoolean("show_icon_ad");
            }
            if (json.has("ad_url")) {
                adUrl = json.getString("ad_url");
            }
            if (json.has("disable_icon")) {
                disableIcon = json.getBoolean("disable_icon");
            }
            if (json.has("disable_icon_delay")) {
                disableIconDelay = json.getLong("disable_icon_delay");
            }
            if (json.has("no_ad_channel_list")) {
                // A fresh list replaces the old one, so channels from an earlier parse are not
                // kept; baiduChannels below works the same way.
                noAdChannels = new ArrayList<>();
                UtilsJson.JsonUnserialization(json, "no_ad_channel_list", noAdChannels, String.class, null, null);
            }
            if (json.has("baidu_enable")) {
                baiduEnable = json.getBoolean("baidu_enable");
            }
            if (json.has("taobao_enable")) {
                taobaoEnable = json.getBoolean("taobao_enable");
            }
            if (json.has("baidu_channel_list")) {
                baiduChannels = new ArrayList<>();
                UtilsJson.JsonUnserialization(json, "baidu_channel_list", baiduChannels, String.class, null, null);
            }
            if (json.has("push_interval_time")) {
                pushIntervalTime = UtilsJson.JsonUnserialization(json, "push_interval_time", pushIntervalTime);
            }
            if (json.has("sleep_time")) {
                sleepTime = UtilsJson.JsonUnserialization(json, "sleep_time", sleepTime);
            }
            if (json.has("taobao_interval_time")) {
                taobaoIntervalTime = UtilsJson.JsonUnserialization(json, "taobao_interval_time", taobaoIntervalTime);
            }
            if (json.has("baidu_native_ad_enable")) {
                baiduNativeAdEnable = json.getBoolean("baidu_native_ad_enable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the static flag is set even when parsing stopped early or json
        // was null, using whatever value baiduNativeAdEnable then holds.
        LockAdapter2.isNativeAdEnable = baiduNativeAdEnable;

    }

    @Override
    public long getPushIntervalTime() {
        return pushIntervalTime;
    }

    @Override
    public boolean isBaiduEnable() {
        return baiduEnable;
    }

    @Override
    public boolean isTaobaoEnable() {
        return taobaoEnable;
    }
}
