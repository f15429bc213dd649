package com.weather.app.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app store: package name, label and icon.
 */
public class AppInfoBean {

    private String pageName;
    private String appName;
    private Drawable appIcon;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
