// Stand-in for the maker SDK's sdk.news.core.service.NewsService: pages of one news channel of the
// Baidu content SDK.
package sdk.news.core.service;

import cm.lib.core.in.ICMObserver;

public interface NewsService extends ICMObserver<NewsListener> {
    void setChannel(int channelId, String scene);

    /** The next page (the first one when nothing was loaded yet). */
    void loadNews();

    /** The first page again. */
    void refreshNews();
}
