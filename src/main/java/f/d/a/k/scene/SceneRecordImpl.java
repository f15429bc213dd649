/*
 * Records when each scene last ran and decides which configured scenes are due. Times are kept in
 * the default SharedPreferences under the scene's name, which idToScene gives for an id.
 * isInCooldown compares the time since that record with the scene's configured refresh interval,
 * and getPendingScenes applies it to every name in the SceneManager list. The constructor creates
 * and initialises the SceneManager, so its config is ready before any call.
 */
package f.d.a.k.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.scene.api.SceneManager;

import app.tools.StringUtils;

import cm.lib.core.im.CMObserver;

import com.weather.app.core.config.intf.ISceneConfig;

import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.List;

public class SceneRecordImpl extends CMObserver implements SceneRecordMgr {

    public final Context context;
    public final SharedPreferences prefs;
    public final SceneManager configMgr;

    public SceneRecordImpl() {
        this.context = AppContext.getApplication();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.configMgr = AppContext.getFactory().createInstance(SceneManager.class);
        configMgr.init();
    }

    @Override
    public void recordTime(int scene) {
        long time = System.currentTimeMillis();
        // apply writes to disk in the background, while the new value is readable from prefs at
        // once.
        prefs.edit().putLong(idToScene(scene), time).apply();
    }

    @Override
    public long getLastTime(int scene) {
        // 0 when the scene was never recorded.
        return prefs.getLong(idToScene(scene), 0);
    }

    @Override
    public boolean isInCooldown(int scene) {
        ISceneConfig sceneConfig = configMgr.getSceneConfig(idToScene(scene));
        // Without a config the scene waits 30 minutes between runs
        long cleanTime = sceneConfig == null ? 30 * 60 * 1000 : sceneConfig.getRefreshInterval();
        long lastTime = getLastTime(scene);
        long now = System.currentTimeMillis();
        // Example: a run 10 minutes ago against 30 minutes gives 600,000 < 1,800,000, so true. A
        // scene never recorded compares against time 0 and is not in cooldown.
        return now - lastTime < cleanTime;
    }

    @Override
    public List<Integer> getPendingScenes() {
        List<Integer> pendingList = new ArrayList<>();
        List<String> sceneList = configMgr.getSceneList();
        if (sceneList == null) {
            return pendingList;
        }
        for (String scene : sceneList) {
            // A blank or unknown name maps to 1. Blank names are then skipped, while unknown ones
            // are checked and added as 1.
            int sceneId = sceneToId(scene);
            if (!StringUtils.isBlank(scene) && !isInCooldown(sceneId)) {
                pendingList.add(sceneId);
            }
        }
        return pendingList;
    }

    /**
     * Any name without a case returns 1, the same id as "boost". No name maps to 8.
     */
    private int sceneToId(String scene) {
        switch (scene) {
            case "clean":
                return 0;
            case "boost":
            default:
                return 1;
            case "cool":
                return 2;
            case "battery":
                return 3;
            case "deep_clean":
                return 4;
            case "optimize":
                return 5;
            case "wechat_clean":
                return 6;
            case "video_clean":
                return 7;
            case "security":
                return 9;
        }
    }

    /**
     * Ids without a case, such as 8, fall back to "clean", so they read and write scene 0's stored
     * time.
     */
    private String idToScene(int sceneId) {
        switch (sceneId) {
            case 0:
            default:
                return "clean";
            case 1:
                return "boost";
            case 2:
                return "cool";
            case 3:
                return "battery";
            case 4:
                return "deep_clean";
            case 5:
                return "optimize";
            case 6:
                return "wechat_clean";
            case 7:
                return "video_clean";
            case 9:
                return "security";
        }
    }
}
