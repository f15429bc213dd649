package f.d.a.k;

import android.content.Context;

import java.util.HashMap;

import cm.lib.core.im.CMFactory;
import cm.lib.core.in.ICMObj;

/**
 * 描述   : 清理模块 业务管理类, maps each manager interface to its implementation (one instance each).
 */
public class AppContext extends CMFactory {

    private static volatile AppContext sInstance;
    private static Context sContext;

    private AppContext() {
        mCMFactoryInterfaceMap = new HashMap<>();
        put(app.scene.api.SceneManager.class, app.scene.impl.SceneManagerImpl.class);
        put(app.selmevio.SelmeVioManager.class, app.selmevio.SelmeVioManagerImpl.class);
        put(app.scan2.ScanManager.class, app.scan2.ScanManagerImpl.class);
        put(app.torredor.ScanApi.class, app.torredor.PhotoScanner.class);
        put(app.zensaza.ZensaZaMgr.class, app.zensaza.ZensaZaManager.class);
        put(f.d.a.k.scene.SceneRecordMgr.class, f.d.a.k.scene.SceneRecordImpl.class);
        put(f.d.a.k.photo.PhotoMgr.class, f.d.a.k.photo.PhotoMgrImpl.class);
        put(f.d.a.k.photo.PhotoPageMgr.class, f.d.a.k.photo.PhotoPageMgrImpl.class);
        put(f.d.a.k.wechat.CleanContract.class, f.d.a.k.wechat.WeChatCleanPresenter.class);
        put(app.file.FileManager.class, app.file.FileManagerImpl.class);
        put(app.filescan.FileScanManager.class, app.filescan.FileScanManagerImpl.class);
        put(app.media.files.IMediaFileManager.class, app.media.files.MediaFileManager.class);
        put(app.rate.RateState.class, app.rate.RateStateImpl.class);
        put(app.notification.NotificationManager2.class, app.notification.NotificationPresenter.class);
        put(app.dragLabel.DragLabelApi.class, app.dragLabel.DragLabelManager.class);
        put(app.metrics.MetricsSource.class, app.metrics.MetricsSourceImpl.class);
        put(app.accessibility.feature.AccessFeatureMgr.class, app.accessibility.feature.AccessFeatureMgrImpl.class);
        put(app.common.core.manager.accessibility.monitor.AccessibilityMonitor.class, app.common.core.manager.accessibility.monitor.AccessibilityMonitorImpl.class);
        put(app.lock.manage.AppLockApi.class, app.lock.manage.AppLockManager.class);
        put(app.repair.list.RepairApi.class, com.quameza.app.core.appmanager.AppMgr.class);
        put(app.update.api.UpdateApi.class, app.update.impl.UpdateManager.class);
        put(app.scan.AppScanApi.class, app.scan.AppScanner.class);
        put(app.boost.overlay.IBoostOverlay.class, app.boost.overlay.BoostOverlay.class);
        put(f.d.a.k.c.CoreFeatureMgr.class, f.d.a.k.c.CoreFeatureMgr.class);
        put(app.launcher.LauncherIconManager.class, app.launcher.LauncherIconManager.class);
        mCMFactoryInterfaceMap.put(app.clean.item.AppActions.class, new CMFactoryImplementMap(new Class[]{app.clean.item.AppItem.class}, null));
        mCMFactoryInterfaceMap.put(com.weather.app.core.config.intf.ISceneConfig.class, new CMFactoryImplementMap(new Class[]{app.scene.impl.SceneConfig.class}, null));
    }

    private void put(Class<?> iface, Class<?> impl) {
        mCMFactoryInterfaceMap.put(iface, new CMFactoryImplementMap(new Class[]{impl}, new ICMObj[]{null}));
    }

    public static AppContext getInstance() {
        if (sInstance == null) {
            synchronized (AppContext.class) {
                if (sInstance == null) {
                    sInstance = new AppContext();
                }
            }
        }
        return sInstance;
    }

    public static AppContext getFactory() {
        return getInstance();
    }

    public static AppContext getCore() {
        return getInstance();
    }

    public static AppContext get() {
        return getInstance();
    }

    public static Context getApplication() {
        return sContext;
    }

    public static void setApplication(Context context) {
        sContext = context;
    }
}
