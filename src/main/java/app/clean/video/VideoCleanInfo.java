/*
 * Card model for the video-clean home screen: an icon resource id, a description given as a string
 * resource id, and a loading flag the screen can switch.
 */
package app.clean.video;

/**
 * 视频清理主页的视频清理
 */

public class VideoCleanInfo {
    public int iconResId; //图标资源id
    /**
     * Holds a resource id, not text, so it must be resolved before display.
     */
    public int describeId; //描述
    public boolean isLoading; //是否正在加载

    public VideoCleanInfo(int iconResId, int describeId, boolean isLoading) {
        this.iconResId = iconResId;
        this.describeId = describeId;
        this.isLoading = isLoading;
    }

    public int getDescribeId() {
        return describeId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setDescribeId(int stringId) {
        this.describeId = stringId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * Sets the same field the constructor fills; nobody is told of the change.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public String toString() {
        return "IVideoCleanBean{" +
                "iconResId=" + iconResId +
                ", describeId=" + describeId +
                ", isLoading=" + isLoading +
                '}';
    }
}
