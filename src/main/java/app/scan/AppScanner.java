package app.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;

import app.clean.item.process.ProcessItem;
import app.clean.item.process.ProcessNode;
import app.tools.StorageUtils;
import f.d.a.k.AppContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the running apps other than this one by their process memory, one node per package, all
 * selected; startLoadingDetails kills the background processes of the selected ones.
 */
public class AppScanner extends CMObserver<AppScanListener> implements AppScanApi {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ProcessNode> nodes = new ArrayList<>();

    @Override
    public void startScan() {
        Context context = AppContext.getApplication();
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
                Map<String, ProcessItem> found = new LinkedHashMap<>();
                if (processes != null) {
                    PackageManager pm = context.getPackageManager();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pkgList == null || info.pkgList.length == 0) continue;
                        String pkg = info.pkgList[0];
                        if (context.getPackageName().equals(pkg)) continue;
                        ProcessItem item = found.get(pkg);
                        if (item == null) {
                            item = new ProcessItem();
                            item.setPackageName(pkg);
                            item.setPid(info.pid);
                            item.setSelected(true);
                            try {
                                item.setIcon(pm.getApplicationIcon(pkg));
                            } catch (Exception e) {
                                item.setIcon(pm.getDefaultActivityIcon());
                            }
                            found.put(pkg, item);
                        }
                        item.ownSize += StorageUtils.getProcessMemory(context, info.pid);
                    }
                }
                synchronized (nodes) {
                    nodes.clear();
                    nodes.addAll(found.values());
                }
                for (ProcessItem item : found.values()) {
                    handler.post(() -> notifyListener(listener -> listener.onAppFound(item)));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                handler.post(() -> notifyListener(AppScanListener::onScanComplete));
            }
        });
    }

    @Override
    public void startLoadingDetails() {
        Context context = AppContext.getApplication();
        List<ProcessNode> targets = new ArrayList<>();
        synchronized (nodes) {
            for (ProcessNode node : nodes) {
                if (node.isSelected()) targets.add(node);
            }
        }
        CMLibFactory.getInstance().createInstance(ICMThreadPool.class).run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for (ProcessNode node : targets) {
                    if (am != null) am.killBackgroundProcesses(node.getPackageName());
                    synchronized (nodes) {
                        nodes.remove(node);
                    }
                    handler.post(() -> notifyListener(listener -> listener.onDetailsLoaded(node)));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                handler.post(() -> notifyListener(AppScanListener::onDetailsComplete));
            }
        });
    }
}
