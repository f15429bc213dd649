// Stand-in for the maker SDK's cm.lib.core.in.ICMHttpListener: results of asynchronous requests (main thread).
package cm.lib.core.in;

import java.util.Map;

public abstract class ICMHttpListener {
    public void onRequestToBufferByGetAsyncComplete(String url, Map<String, String> mapParam, Object objectTag, ICMHttpResult result) {
    }

    public void onRequestToBufferByPostAsyncComplete(String url, Map<String, String> mapParam, Object objectTag, ICMHttpResult result) {
    }
}
