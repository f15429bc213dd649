/*
 * Makes sure remote config has been requested and tells the caller once that request completes.
 */
package app.scene;

import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;

public class ConfigPreloader {
    public static ConfigPreloader instance;

    /**
     * Creates the shared instance on the first call.
     */
    public static ConfigPreloader getInstance() {
        if (instance == null)
            instance = new ConfigPreloader();
        return instance;
    }

    public void ensureConfigLoaded(ConfigReadyListener listener) {
        IConfigMgr configMgr = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);
        // When config is already loaded, nothing is requested and the listener is never called.
        if (!configMgr.isConfigLoaded()) {
            configMgr.addListener(new IConfigMgrListener() {
                @Override
                public void onLoadConfigAsyncComplete(boolean s) {

                }

                @Override
                public void onRequestConfigAsyncComplete(boolean s) {
                    // The listener removes itself on completion and calls onReady whether or not
                    // the request succeeded, since s is ignored.
                    configMgr.removeListener(this);
                    if (listener != null) {
                        listener.onReady();
                    }
                }
            });
            configMgr.requestConfigAsync(true);
        }
    }

    public interface ConfigReadyListener {
        void onReady();
    }
}
