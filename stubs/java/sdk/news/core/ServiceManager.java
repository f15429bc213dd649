// Stand-in for the maker SDK's sdk.news.core.ServiceManager: creates a NewsService per call.
package sdk.news.core;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import sdk.news.core.service.NewsService;
import sdk.news.core.service.NewsServiceImpl;

public class ServiceManager extends CMFactory {
    private static ServiceManager sInstance;

    private ServiceManager() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(NewsService.class, new CMFactoryImplementMap(new Class[]{NewsServiceImpl.class}, null));
    }

    public static synchronized ServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceManager();
        }
        return sInstance;
    }
}
