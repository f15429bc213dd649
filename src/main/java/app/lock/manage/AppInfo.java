package app.lock.manage;

/**
 * An installed app in the app-lock lists.
 */
public class AppInfo {

    public String appName;
    public String packageName;
    public boolean locked;
    public boolean selected;

    public AppInfo(String appName, String packageName, boolean locked) {
        this.appName = appName;
        this.packageName = packageName;
        this.locked = locked;
        this.selected = locked;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
