/*
 * Group node for the expandable video-clean list, holding a title, its own checked flag that
 * starts true, and the child rows. The flag stands alone: setChecked does not touch the children
 * and the children do not change it.
 */
package app.clean.video;

import app.expandable.adapter.ExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频清理(列表的group)
 */

public class VideoCleanGroup implements ExpandableAdapter.ExpandableChild<VideoCleanChildItem> {
    public String title;
    public boolean checked = true;
    public List<VideoCleanChildItem> children = new ArrayList<>();

    public VideoCleanGroup(List<VideoCleanChildItem> children, String title) {
        this.title = title;
        // Replaces the default empty list with the caller's list; getChildCount reports 0 if that
        // list is null.
        this.children = children;
    }

    @Override
    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasChildren() {
        return getChildCount() > 0;
    }

    @Override
    public VideoCleanChildItem getChildAt(int groupPosition) {
        return children.get(groupPosition);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<VideoCleanChildItem> getChildren() {
        return children;
    }

}
