// Stand-in for the maker SDK's cm.logic.tool.CMApplication: the SDK's Application. It hands itself to the
// SDK factories, then loads the config saved by the last run and requests a fresh one from the maker
// backend; each config that arrives goes to loadConfig (edit: false from the saved copy, true from the
// backend).
package cm.logic.tool;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import cm.lib.CMLibFactory;
import cm.lib.utils.UtilsJson;
import cm.lib.utils.UtilsLog;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.utils.CMInitConfig;
import cm.logic.utils.UtilsLogic;

public abstract class CMApplication extends Application {
    private static Application sApp;

    public static Application getApp() {
        return sApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApp = this;
        CMLibFactory.setApplication(this);
        CMLogicFactory.setApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UtilsLog.setLocalLogOn(getInitConfig().isDebug() || UtilsLogic.isLocalLogOn(this));
        UtilsJson.addFactory(CMLibFactory.getInstance());
        UtilsJson.addFactory(CMLogicFactory.getInstance());
        IConfigMgr configMgr = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);
        configMgr.addListener(new IConfigMgrListener() {
            @Override
            public void onLoadConfigAsyncComplete(boolean success) {
                if (success) {
                    loadConfig(false);
                }
            }

            @Override
            public void onRequestConfigAsyncComplete(boolean success) {
                if (success) {
                    loadConfig(true);
                }
            }
        });
        configMgr.loadConfigAsync();
        configMgr.requestConfigAsync(false);
    }

    @NonNull
    public abstract CMInitConfig getInitConfig();

    /** A config is in place (IConfigMgr.getConfig()); edit is true when it came from the backend. */
    public void loadConfig(boolean edit) {
    }

    /** Hook for the ads the app wants loaded early. */
    public void requestAd() {
    }
}
