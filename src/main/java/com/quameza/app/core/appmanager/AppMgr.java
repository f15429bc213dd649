/*
 * Keeps a list of installed non-system apps other than this app, with icons and sizes, and reports
 * changes to RepairListener observers. startAllRepairs fills the list on the thread pool: it
 * signals onRepairStart once the list is built, then computes each size and signals
 * onRepairFinish. A package add/remove receiver, registered by stopRepair and removed by
 * refreshItems, inserts new packages at the front and drops removed ones. The receiver ignores
 * broadcasts while a scan runs.
 */
package com.quameza.app.core.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import cm.lib.CMLibFactory;
import cm.lib.core.im.CMObserver;
import cm.lib.core.in.ICMThreadPool;
import cm.lib.core.in.ICMThreadPoolListener;
import cm.lib.utils.UtilsApp;

import f.d.a.k.AppContext;
import app.repair.list.RepairApi;
import app.repair.list.RepairListener;
import app.clean.item.AppActions;
import app.clean.item.CleanItem;
import app.tools.StorageUtils;
import app.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AppMgr extends CMObserver<RepairListener> implements RepairApi {

    /**
     * This list is shared by the scan and the broadcast callbacks. Listeners and getRepairItems
     * receive this same list object.
     */
    public List<AppActions> apps = new ArrayList<>();
    /**
     * Set by startAllRepairs and cleared in onComplete. While true, further scans are refused and
     * package broadcasts are ignored.
     */
    public boolean running = false;
    public Context context = CMLibFactory.getApplication();
    public ICMThreadPool threadPool;
    public MyBroadCastReceiver receiver;
    public IntentFilter intentFilter;
    public boolean receiverRegistered = false;

    public AppMgr() {
        threadPool = CMLibFactory.getInstance().createInstance(ICMThreadPool.class);
        initIntentFilter();
    }

    private void loadInstalledApps() {
        // Clearing first means a rescan replaces the list rather than appending to it.
        apps.clear();

        try {
            final PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (PackageInfo info : packageInfoList) {
                // Uses contains, not equals, so any package whose name includes this app's package
                // name is skipped as well.
                if (info == null
                        || info.packageName.contains(UtilsApp.getMyAppPackageName(AppContext.getApplication()))) {
                    continue;
                }

                String packageName = info.packageName;

                if (UtilsApp.isSystemApp(context, packageName)) {
                    continue;
                }

                AppActions item = AppContext.getInstance().createInstance(AppActions.class);
                item.setPackageName(packageName);
                // Icon load failures, including Errors, leave the icon unset so that one package
                // does not stop the scan.
                try {
                    item.setIcon(info.applicationInfo.loadIcon(packageManager));
                } catch (Exception | Error e) {
                }
                // The size stays -1 until updateAppSizes runs, which happens after onRepairStart
                // has been triggered.
                item.setSize(-1);
                apps.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAppSizes() {
        for (AppActions app : apps) {
            if (app == null) {
                continue;
            }
            app.setSize(StorageUtils.getAppTotalSize(context, app.getPackageName()));
        }
    }

    private void initIntentFilter() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // The package scheme is needed for the filter to match these broadcasts, whose data is a
        // package: URI.
        intentFilter.addDataScheme("package");
        receiver = new MyBroadCastReceiver();
    }


    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || hasPendingRepair()) {
                return;
            }
            String data = intent.getDataString();
            if (StringUtils.isEmpty(data)) {
                return;
            }
            // Takes the text after the first colon, so package:com.example.app becomes
            // com.example.app. Without a colon, indexOf returns -1 and the whole string is kept.
            String packageName = data.substring(data.indexOf(":") + 1);
            if (StringUtils.isEmpty(packageName) || intent.getAction() == null) {
                return;
            }

            switch (intent.getAction()) {
                case "android.intent.action.PACKAGE_ADDED":
                    startRepair(packageName);
                    break;
                case "android.intent.action.PACKAGE_REMOVED":
                    ignoreItem(packageName);
                    break;
            }
        }
    }

    @Override
    public void startRepair(String pkg) {
        if (StringUtils.isEmpty(pkg)) {
            return;
        }

        try {
            final PackageManager packageManager = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an unknown package, which the outer
            // catch prints.
            PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
            if (packageInfo == null) {
                return;
            }
            if (packageInfo.packageName.contains(UtilsApp.getMyAppPackageName(AppContext.getApplication()))) {
                return;
            }
            String packageName = packageInfo.packageName;

            if (UtilsApp.isSystemApp(context, packageName)) {
                return;
            }

            AppActions item = AppContext.getInstance().createInstance(AppActions.class);
            item.setPackageName(packageName);
            item.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            // Unlike during the scan, the size is computed immediately here.
            item.setSize(StorageUtils.getAppTotalSize(context, pkg));

            if (apps != null && !StringUtils.isEmpty(pkg)) {
                // The new app goes to index 0, and listeners are told about position 0.
                apps.add(0 , item);
                notifyListener(listener -> listener.onRepairProgress(apps, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasPendingRepair() {
        return running;
    }

    @Override
    public void ignoreItem(String fingerprint) {
        if (StringUtils.isEmpty(fingerprint) || apps == null || apps.size() <= 0) {
            return;
        }

        boolean exist = false;
        int position = 0;
        // Only the first entry with a matching package name is removed, and its former index goes
        // to onRepairUpdate. The loop breaks right after remove, so the shifted entries are never
        // visited.
        for (int i = 0; i < apps.size(); i++) {
            CleanItem item = apps.get(i);
            if (item != null && item.getPackageName().equals(fingerprint)) {
                position = i;
                apps.remove(item);
                exist = true;
                break;
            }
        }

        if (exist) {
            final int idx = position;
            notifyListener(listener -> listener.onRepairUpdate(apps, idx));
        }
    }

    @Override
    public void startAllRepairs() {
        if (running) {
            return;
        }
        running = true;
        // The scan runs in onRun. Message 10000 triggers onRepairStart after the list is loaded
        // but before sizes are filled, so listeners first see sizes of -1.
        threadPool.run(new ICMThreadPoolListener() {
            @Override
            public void onRun() {
                loadInstalledApps();
                Message message = new Message();
                message.what = 10000;
                threadPool.sendMessage(this, message);
                updateAppSizes();
            }

            @Override
            public void onMessage(Message message) {
                switch (message.what) {
                    case 10000:
                        notifyListener(RepairListener::onRepairStart);
                        break;
                }

            }

            @Override
            public void onComplete() {
                // running is cleared before onRepairFinish, so a listener may start another scan
                // from that callback.
                running = false;
                notifyListener(RepairListener::onRepairFinish);
            }
        });
    }

    @Override
    public void stopRepair() {
        // Registers the package add/remove receiver and records that fact so refreshItems knows to
        // unregister it.
        context.registerReceiver(receiver, intentFilter);
        receiverRegistered = true;
    }

    @Override
    public void refreshItems() {
        // The flag prevents unregisterReceiver, which throws for a receiver that is not
        // registered, from running when the receiver was never registered or was already removed.
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    @Override
    public List<AppActions> getRepairItems() {
        return apps;
    }
}
