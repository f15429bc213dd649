// Stand-in for the maker SDK's cm.lib.core.in.ICMHttp: an HTTP client (GET/POST, sync and async).
package cm.lib.core.in;

import java.util.Map;

public interface ICMHttp extends ICMObj, ICMObserver<ICMHttpListener> {
    ICMHttpResult requestToBufferByGetSync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                           int connectTimeout, int readTimeout, boolean needEncrypt);

    void requestToBufferByGetAsync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                   Object objectTag, ICMHttpListener listener);

    void requestToBufferByGetAsync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                   Object objectTag, ICMHttpListener listener, int connectTimeout, int readTimeout, boolean needEncrypt);

    void requestToBufferByPostAsync(String url, Map<String, String> mapParam, Map<String, String> mapRequestProperty,
                                    Object objectTag, ICMHttpListener listener);
}
