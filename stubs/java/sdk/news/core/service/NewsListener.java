// Stand-in for the maker SDK's sdk.news.core.service.NewsListener (called on the main thread).
package sdk.news.core.service;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import java.util.List;

public interface NewsListener {
    /** The first page after setChannel or refreshNews. */
    void onNewsLoaded(List<IBasicCPUData> list);

    void onNewsFailed();

    /** A further page from loadNews. */
    void onMoreNewsLoaded(List<IBasicCPUData> list);
}
