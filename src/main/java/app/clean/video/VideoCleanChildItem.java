/*
 * Plain data row for the video-clean list: a title, an icon resource id, a description and a
 * checked flag, with the size held as ready-made text rather than a number. Fields are public and
 * are also reachable through getters and setters; nothing is checked on the way in.
 */
package app.clean.video;

/**
 * 视频清理列表的子项
 */

public class VideoCleanChildItem{
    public String title;//标题
    public int iconResId;//图标资源id
    public String desc;//描述
    /**
     * Kept as display text, so callers format it before storing and it cannot be summed.
     */
    public String size;//大小
    public boolean checked;//是否选中

    public VideoCleanChildItem(String title, int iconResId, String desc, String size, boolean isCheck) {
        this.title = title;
        this.iconResId = iconResId;
        this.desc = desc;
        this.size = size;
        this.checked = isCheck;
    }

    public String getDesc() {
        return desc;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this row; no group or listener is told.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconResId(int icon) {
        this.iconResId = icon;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VideoCleanChildItem{" +
                "title='" + title + '\'' +
                ", iconResouceId=" + iconResId +
                ", desc='" + desc + '\'' +
                ", size='" + size + '\'' +
                ", isCheck=" + checked +
                '}';
    }
}
