/*
 * Holds one installed app's descriptive data for the app manager screens: display and identity
 * strings, an icon, a size, user/system and in-ROM flags, a sort key and an optional badge count.
 * Every field is public and is also reached through plain getters and setters, with no checks.
 * toString covers name, inRom, size, userApp and package name but leaves out the label, icon, sort
 * index and badge.
 */
package app.ui.appmanager;

import android.graphics.drawable.Drawable;

/**
* 应用信息的数据类型
 */
public class AppInfo {
    /** 应用显示名称 */
    public String label;

    /** 应用图标 */
    public Drawable icon;

    /** 包名标识 */
    public String packageName;
    public String name;
    /**
     * Stays 0 until setSize is called; no unit is enforced here.
     */
    public long size;

    /**
     * Defaults to false, which isUserApp reports as a system app until it is set.
     */
    public boolean userApp;
    public boolean inRom;
    public int sortIndex;

    /**
     * Boxed so that null can mean no badge, unlike the primitive fields, which default to 0 or
     * false.
     */
    public Integer badgeCount;

    /** 排序使用系数 */
    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * 小角标数字
     */
    public Integer getBadgeCount() {
        return badgeCount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * 用户/系统应用标识
     *
     * @return true-用户应用，false-系统应用
     */
    public boolean isUserApp() {
        return userApp;
    }

    public boolean isInRom() {
        return inRom;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "AppInfo [name=" + name + ", inRom=" + inRom + ", appSize=" + size + ", userApp=" + userApp + ", packname=" + packageName + "]";
    }
}
