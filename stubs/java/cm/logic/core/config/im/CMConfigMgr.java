// Stand-in for the maker SDK's config manager: fetches GET <backend>/api/v7/config/<package>?channel=..
// &campaign=..&versioncode=.. (answer {"code":1,"data":{...}}), keeps the data and saves it in the
// "cm_config" preferences for the next start.
package cm.logic.core.config.im;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpResult;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsApp;
import cm.lib.utils.UtilsNetwork;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.tool.CMApplication;
import cm.logic.utils.CMInitConfig;

public class CMConfigMgr extends CMObserverIntelligence<IConfigMgrListener> implements IConfigMgr {
    private static final String PREFS = "cm_config";
    private static final String KEY_CONFIG = "config";
    private volatile JSONObject mConfig;
    private volatile boolean mRequesting;

    private SharedPreferences prefs() {
        return CMLogicFactory.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public JSONObject getConfig() {
        return mConfig;
    }

    @Override
    public boolean isConfigLoaded() {
        return mConfig != null;
    }

    @Override
    public void loadConfigAsync() {
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            boolean success;

            @Override
            public void onRun() {
                try {
                    JSONObject saved = new JSONObject(prefs().getString(KEY_CONFIG, ""));
                    if (mConfig == null) {
                        mConfig = saved;
                    }
                    success = true;
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onComplete() {
                notifyListener(listener -> listener.onLoadConfigAsyncComplete(success));
            }
        });
    }

    @Override
    public void requestConfigAsync(boolean force) {
        if (mRequesting && !force) {
            return;
        }
        mRequesting = true;
        Context context = CMLogicFactory.getApplication();
        Map<String, String> params = new HashMap<>();
        CMInitConfig initConfig = CMApplication.getApp() instanceof CMApplication ? ((CMApplication) CMApplication.getApp()).getInitConfig() : null;
        if (initConfig != null) {
            params.put("channel", initConfig.getChannel());
            params.put("campaign", initConfig.getCampaign());
        }
        params.put("versioncode", String.valueOf(UtilsApp.getMyAppVersionCode(context)));
        String url = UtilsNetwork.getURL("/api/v7/config/" + context.getPackageName());
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            boolean success;

            @Override
            public void onRun() {
                ICMHttpResult result = CMLibFactory.getInstance().createInstance(ICMHttp.class)
                        .requestToBufferByGetSync(url, params, null, 15000, 15000, false);
                try {
                    JSONObject json = new JSONObject(new String(result.getBuffer(), StandardCharsets.UTF_8));
                    JSONObject data = json.optInt("code", -1) == 1 ? json.optJSONObject("data") : null;
                    if (result.isSuccess() && data != null) {
                        mConfig = data;
                        prefs().edit().putString(KEY_CONFIG, data.toString()).apply();
                        success = true;
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onComplete() {
                mRequesting = false;
                notifyListener(listener -> listener.onRequestConfigAsyncComplete(success));
            }
        });
    }
}
