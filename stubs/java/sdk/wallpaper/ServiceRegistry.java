// Stand-in for the maker SDK's sdk.wallpaper.ServiceRegistry: creates the WallPaperService.
package sdk.wallpaper;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;
import sdk.wallpaper.core.WallPaperService;
import sdk.wallpaper.core.WallPaperServiceImpl;

public class ServiceRegistry extends CMFactory {
    private static ServiceRegistry sInstance;

    private ServiceRegistry() {
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(WallPaperService.class, new CMFactoryImplementMap(new Class[]{WallPaperServiceImpl.class}, new ICMObj[]{null}));
    }

    public static synchronized ServiceRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceRegistry();
        }
        return sInstance;
    }
}
