// Stand-in for the maker SDK's cm.lib.utils.UtilsNetwork: network state and the maker backend's URLs.
// The backend base URL is the setting "cm.server.url" (a system property), by default a local server.
package cm.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilsNetwork {
    public static final String KEY_SERVER_URL = "cm.server.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18080";

    /** The backend URL of path, e.g. "/api/v7/upgrade/..." */
    public static String getURL(String path) {
        String base = System.getProperty(KEY_SERVER_URL, DEFAULT_SERVER_URL);
        return base.endsWith("/") && path.startsWith("/") ? base + path.substring(1) : base + path;
    }

    public static boolean isConnect(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
