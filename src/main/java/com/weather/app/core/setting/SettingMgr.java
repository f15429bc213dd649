/*
 * Stores six on/off switches in a private preferences file, and each switch reads as on until it
 * is first written. It also finds which app stores from a fixed list of package names are
 * installed. Each getter and setter pair reads and writes one key and does not depend on the
 * others. The store lookup scans installed packages on the calling thread and builds an
 * AppInfoBean with label and icon for every match. It hands the resulting list to registered
 * ISettingListener observers rather than returning it.
 */
package com.weather.app.core.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import cm.lib.core.im.CMObserverIntelligence;

import com.weather.app.bean.AppInfoBean;
import com.weather.app.core.MyFactory;

import java.util.ArrayList;
import java.util.List;

public class SettingMgr extends CMObserverIntelligence<ISettingListener> implements ISettingMgr
{
    /**
     * Both fields are initialised when the object is constructed, so the application from
     * MyFactory must already be available at that point.
     */
    private Context mContext = MyFactory.getApplication();
    private SharedPreferences mSp = mContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    private static final String KEY_TODAY_ADMIN = "today_admin";
    private static final String KEY_TOMORROW_ADMIN = "tomorrow_admin";
    private static final String KEY_DISASTER_ADMIN = "disaster_admin";
    private static final String KEY_AIR_ADMIN = "air_admin";
    private static final String KEY_NOTIFICATION = "notification";
    /**
     * These keys must stay unchanged, or previously saved choices are no longer found and fall
     * back to the default.
     */
    private static final String KEY_ANIM = "anim";

    @Override
    public boolean getTodayAdminSwitch()
    {
        // The default of true means a switch reads as enabled until the user turns it off.
        return mSp.getBoolean(KEY_TODAY_ADMIN, true);
    }

    @Override
    public void setTodayAdminSwitch(boolean enable)
    {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new value.
        mSp.edit().putBoolean(KEY_TODAY_ADMIN, enable).apply();
    }

    @Override
    public boolean getTomorrowAdminSwitch()
    {
        return mSp.getBoolean(KEY_TOMORROW_ADMIN, true);
    }

    @Override
    public void setTomorrowAdminSwitch(boolean enable)
    {
        mSp.edit().putBoolean(KEY_TOMORROW_ADMIN, enable).apply();
    }

    @Override
    public boolean getDisasterAdminSwitch()
    {
        return mSp.getBoolean(KEY_DISASTER_ADMIN, true);
    }

    @Override
    public void setDisasterAdminSwitch(boolean enable)
    {
        mSp.edit().putBoolean(KEY_DISASTER_ADMIN, enable).apply();
    }

    @Override
    public boolean getAirAdminSwitch()
    {
        return mSp.getBoolean(KEY_AIR_ADMIN, true);
    }

    @Override
    public void setAirAdminSwitch(boolean enable)
    {
        mSp.edit().putBoolean(KEY_AIR_ADMIN, enable).apply();
    }

    @Override
    public boolean getNotificationSwitch()
    {
        return mSp.getBoolean(KEY_NOTIFICATION, true);
    }

    @Override
    public void setNotificationSwitch(boolean enable)
    {
        mSp.edit().putBoolean(KEY_NOTIFICATION, enable).apply();
    }

    @Override
    public boolean getAnimSwitch()
    {
        return mSp.getBoolean(KEY_ANIM, true);
    }

    @Override
    public void setAnimSwitch(boolean enable)
    {
        mSp.edit().putBoolean(KEY_ANIM, enable).apply();
    }

    @Override
    public void getAppStoreList()
    {
        // Holds the collected matches. If nothing matches it stays empty, and listeners still
        // receive the empty list.
        List<AppInfoBean> list = new ArrayList<>();
        // Candidate package names, compared by exact string equality with each installed package
        // name.
        List<String> pageName = new ArrayList<>();
        pageName.add("com.huawei.appmarket");
        pageName.add("com.bbk.appstore");
        pageName.add("com.oppo.market");
        pageName.add("com.xiaomi.market");
        pageName.add("com.meizu.mstore");
        pageName.add("com.tencent.android.qqdownloader");
        pageName.add("com.qihoo.appstore");
        pageName.add("com.baidu.appsearch");
        pageName.add("com.android.vending");
        pageName.add("com.wandoujia.phoenix2");
        pageName.add("com.dragon.android.pandaspace");
        pageName.add("com.pp.assistant");
        pageName.add("com.sogou.androidtool");
        pageName.add("com.sec.android.app.samsungapps");
        pageName.add("com.lenovo.leos.appstore");
        pageName.add("com.lenovo.leos.appstore");
        pageName.add("zte.com.market");
        pageName.add("com.hiapk.marketpho");
        pageName.add("com.yingyonghui.market");
        pageName.add("cn.goapk.market");
        pageName.add("com.yulong.android.coolmart");
        pageName.add("com.coolapk.market");
        pageName.add("com.gionee.aora.market");
        try
        {
            PackageManager manager = MyFactory.getApplication().getPackageManager();
            // Flag 0 asks for basic package info only, which is enough for the package-name
            // comparison.
            List<PackageInfo> installed = manager.getInstalledPackages(0);
            if (installed != null)
            {
                // The outer loop runs over installed packages, so results follow the order of the
                // installed list rather than the order of the candidates.
                for (int i = 0; i < installed.size(); i++)
                {
                    String installedPackageName = installed.get(i).packageName;
                    for (int j = 0; j < pageName.size(); j++)
                    {
                        String packageName = pageName.get(j);
                        if (packageName.equals(installedPackageName))
                        {
                            // Label and icon are looked up by name a second time. A package that
                            // is gone by now throws NameNotFoundException.
                            ApplicationInfo applicationInfo = manager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                            String appName = manager.getApplicationLabel(applicationInfo).toString();
                            Drawable appIcon = manager.getApplicationIcon(packageName);

                            AppInfoBean bean = new AppInfoBean();
                            bean.setPageName(packageName);
                            bean.setAppIcon(appIcon);
                            bean.setAppName(appName);
                            list.add(bean);
                        }
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // That exception ends the whole scan, yet matches gathered before it are still
            // delivered below.
            e.printStackTrace();
        }
        // Listeners are notified on the calling thread in every case, including after a caught
        // exception.
        notifyListener(iSettingListener -> iSettingListener.onAppStoreListCallBack(list));
    }
}
