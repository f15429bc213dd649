// Stand-in for the maker SDK's cm.lib.core.im.CMHttp: HTTP through HttpURLConnection. GET sends the
// parameters as the query string, POST as a form body; the async forms run on CMThreadPool and report
// on the main thread to the given listener, or to the registered listeners when none is given.
package cm.lib.core.im;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cm.lib.core.in.ICMHttp;
import cm.lib.core.in.ICMHttpListener;
import cm.lib.core.in.ICMHttpResult;
import cm.lib.core.in.ICMThreadPoolListener;

public class CMHttp extends CMObserver<ICMHttpListener> implements ICMHttp {
    private static final int VALUE_INT_TIMEOUT = 15000;
    private final CMThreadPool mThreadPool = new CMThreadPool();

    @Override
    public ICMHttpResult requestToBufferByGetSync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                                  int connectTimeout, int readTimeout, boolean needEncrypt) {
        String query = encode(mapParam);
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        return request("GET", fullUrl, null, mapRequestProperty, connectTimeout, readTimeout);
    }

    public ICMHttpResult requestToBufferByPostSync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                                   int connectTimeout, int readTimeout, boolean needEncrypt) {
        return request("POST", url, encode(mapParam).getBytes(StandardCharsets.UTF_8), mapRequestProperty, connectTimeout, readTimeout);
    }

    @Override
    public void requestToBufferByGetAsync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                          Object objectTag, ICMHttpListener listener) {
        requestToBufferByGetAsync(url, mapParam, mapRequestProperty, objectTag, listener, VALUE_INT_TIMEOUT, VALUE_INT_TIMEOUT, false);
    }

    @Override
    public void requestToBufferByGetAsync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                          Object objectTag, ICMHttpListener listener, int connectTimeout, int readTimeout, boolean needEncrypt) {
        runAsync(false, url, mapParam, mapRequestProperty, objectTag, listener, connectTimeout, readTimeout);
    }

    @Override
    public void requestToBufferByPostAsync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                           Object objectTag, ICMHttpListener listener) {
        runAsync(true, url, mapParam, mapRequestProperty, objectTag, listener, VALUE_INT_TIMEOUT, VALUE_INT_TIMEOUT);
    }

    private void runAsync(boolean post, String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                          Object objectTag, ICMHttpListener listener, int connectTimeout, int readTimeout) {
        mThreadPool.run(new ICMThreadPoolListener() {
            ICMHttpResult result;

            @Override
            public void onRun() {
                result = post ? requestToBufferByPostSync(url, mapParam, mapRequestProperty, connectTimeout, readTimeout, false)
                        : requestToBufferByGetSync(url, mapParam, mapRequestProperty, connectTimeout, readTimeout, false);
            }

            @Override
            public void onComplete() {
                for (ICMHttpListener l : listener != null ? java.util.Collections.singletonList(listener) : getListenerList()) {
                    if (post) {
                        l.onRequestToBufferByPostAsyncComplete(url, mapParam, objectTag, result);
                    } else {
                        l.onRequestToBufferByGetAsyncComplete(url, mapParam, objectTag, result);
                    }
                }
            }
        });
    }

    private static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        return sb.toString();
    }

    private static ICMHttpResult request(String method, String url, byte[] body, Map<String, String> mapRequestProperty,
                                         int connectTimeout, int readTimeout) {
        CMHttpResult result = new CMHttpResult();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout > 0 ? connectTimeout : VALUE_INT_TIMEOUT);
            conn.setReadTimeout(readTimeout > 0 ? readTimeout : VALUE_INT_TIMEOUT);
            if (mapRequestProperty != null) {
                for (Map.Entry<String, String> e : mapRequestProperty.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            result.setResponseCode(code);
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] chunk = new byte[8192];
                    for (int n; (n = is.read(chunk)) != -1; ) {
                        buffer.write(chunk, 0, n);
                    }
                }
            }
            result.setBuffer(buffer.toByteArray());
            result.setSuccess(code >= 200 && code < 300);
            if (!result.isSuccess()) {
                result.setException("HTTP " + code);
            }
        } catch (Exception e) {
            result.setSuccess(false);
            result.setException(e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
