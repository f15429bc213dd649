// Stand-in for the maker SDK's NewsService. It would page through the Baidu content SDK; that SDK's
// stand-in serves no content (like every ad request here), so each page request reports onNewsFailed.
package sdk.news.core.service;

import cm.lib.core.im.CMObserverIntelligence;
import cm.lib.utils.UtilsLog;

public class NewsServiceImpl extends CMObserverIntelligence<NewsListener> implements NewsService {
    private int mChannelId;
    private String mScene;

    @Override
    public void setChannel(int channelId, String scene) {
        mChannelId = channelId;
        mScene = scene;
    }

    @Override
    public void loadNews() {
        request();
    }

    @Override
    public void refreshNews() {
        request();
    }

    private void request() {
        UtilsLog.logD("news", "request channel " + mChannelId + " scene " + mScene + ": no content");
        notifyListener(NewsListener::onNewsFailed);
    }
}
