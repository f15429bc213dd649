/*
 * Wraps the library HTTP client with a half-hour throttle and a disk fallback for GET requests.
 * Each asynchronous call runs on the library thread pool. When the device is online and the same
 * URL has not been allowed in the last 30 minutes, it makes a synchronous request and caches a
 * successful result under the Base64 form of the URL; otherwise it replays the cached result.
 * Completion goes to the given listener or, when none is given, to every registered listener.
 */
package com.weather.app.core.http;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMHttp;
import cm.lib.core.im.CMHttpResult;
import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpListener;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsEncrypt;
import cm.lib.utils.UtilsNetwork;

import com.weather.app.core.MyFactory;

import java.util.Map;

public class WeatherHttp extends CMHttp {
    /**
     * Performs the actual synchronous requests; this class adds threading, throttling and caching
     * around it.
     */
    private ICMHttp mCMHttp;
    private ICMThreadPool mICMThreadPool;

    private static final String KEY_REQUEST_TIME = "request_time_";
    private static final int VALUE_INT_CONNECT_TIMEOUT = 12000;
    private static final int VALUE_INT_READ_TIMEOUT = 12000;
    private static final int VALUE_INT_UPLOAD_CONNECT_TIMEOUT = 12000;
    private static final int VALUE_INT_UPLOAD_READ_TIMEOUT = 12000;

    public WeatherHttp() {
        _init();
    }

    /* **************************************************************
     * Private method
     * **************************************************************/

    private void _init() {
        mICMThreadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        mCMHttp = CMLibFactory.getInstance().createInstance(ICMHttp.class, CMHttp.class);
    }

    /* **************************************************************
      * Public method
      * **************************************************************/

    public void requestToBufferByGetAsync(String strURL, Map<String, String> mapParam, Object objectTag, final ICMHttpListener iCMHttpListener) {
        // The shorter overloads fall through to the full one with no request properties, 12-second
        // connect and read timeouts, and no encryption.
        requestToBufferByGetAsync(strURL, mapParam, null, objectTag, iCMHttpListener);
    }

    @Override
    public void requestToBufferByGetAsync(final String strURL, final Map<String, String> mapParam,
                                          final Map<String, String> mapRequestProperty, final Object objectTag, final ICMHttpListener iCMHttpListener) {
        requestToBufferByGetAsync(strURL, mapParam, mapRequestProperty, objectTag, iCMHttpListener, VALUE_INT_CONNECT_TIMEOUT, VALUE_INT_READ_TIMEOUT, false);
    }

    @Override
    public void requestToBufferByGetAsync(final String strURL, final Map<String, String> mapParam, final Map<String, String> mapRequestProperty,
                                          final Object objectTag, final ICMHttpListener iCMHttpListener, final int nConnectTimeout,
                                          final int nReadTimeout, final boolean bIsNeedEncrypt) {
        mICMThreadPool.run(new ICMThreadPoolListener() {
            // onRun writes this field and onComplete reads it, so both callbacks must share this
            // one listener instance.
            CMHttpResult result;

            @Override
            public void onRun() {
                // The encoded URL serves as both the cache file name and the suffix of the
                // throttle preference key.
                String key = UtilsEncrypt.encodeByBase64(strURL);
                if (UtilsNetwork.isConnect(MyFactory.getApplication()) && checkNeedRequest(key)) {
                    result = (CMHttpResult) mCMHttp.requestToBufferByGetSync(strURL, mapParam, mapRequestProperty, nConnectTimeout, nReadTimeout, bIsNeedEncrypt);
                    // Only successful responses are cached, so a failed response never replaces
                    // the last good copy.
                    if (result != null && result.isSuccess()) {
                        HttpCache.cache(key, new WeatherHttpResult(result));
                    }
                } else {
                    // Reached when offline or within the throttle window; if no cache file exists,
                    // the result stays null.
                    WeatherHttpResult httpResult = HttpCache.fetchCache(key);
                    if (httpResult != null) {
                        result = httpResult.getCMHttpResult();
                    }
                }
            }

            @Override
            public void onComplete() {
                // A null result is replaced by an explicit failure, so listeners always receive a
                // non-null result.
                if (result == null) {
                    result = new CMHttpResult();
                    result.setSuccess(false);
                }
                if (iCMHttpListener != null) {
                    iCMHttpListener.onRequestToBufferByGetAsyncComplete(strURL, mapParam, objectTag, result);
                } else {
                    for (ICMHttpListener l : getListenerList()) {
                        l.onRequestToBufferByGetAsyncComplete(strURL, mapParam, objectTag, result);
                    }
                }
            }
        });
    }

    /**
     * Returns true and records the current time when this key was last allowed more than 30
     * minutes ago. With no stored time, the default of -1 makes the gap huge, so the first call
     * passes. A call 10 minutes after the last allowed one sees 600000 < 1800000 and returns
     * false.
     */
    private boolean checkNeedRequest(String key) {
        // Locking on the class keeps two threads from both reading an old time and both requesting
        // the same URL.
        synchronized (WeatherHttp.class) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyFactory.getApplication());
            long time = sp.getLong(KEY_REQUEST_TIME + key, -1);
            if (System.currentTimeMillis() - time < 1_800_000L) { //now - completed < 0.5 hour
                return false;
            }
            // The time is stored when the request is allowed, not when it succeeds.
            sp.edit().putLong(KEY_REQUEST_TIME + key, System.currentTimeMillis()).commit();
            return true;
        }
    }
}
