// Stand-in for the maker SDK's cm.logic.core.config.in.IConfigMgr: the remote config from the maker backend.
package cm.logic.core.config.in;

import org.json.JSONObject;

import cm.lib.core.in.ICMMgr;
import cm.lib.core.in.ICMObserver;

public interface IConfigMgr extends ICMMgr, ICMObserver<IConfigMgrListener> {
    /** The current config, or null before any was loaded or fetched. */
    JSONObject getConfig();

    boolean isConfigLoaded();

    /** Reads the config saved by the last successful request. */
    void loadConfigAsync();

    /** Fetches the config from the backend; unless force, a request already running is not repeated. */
    void requestConfigAsync(boolean force);
}
