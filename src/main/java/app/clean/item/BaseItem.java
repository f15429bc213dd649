/*
 * Holds the common state of a clean item in public fields (label, selection flag, size, icon and
 * package name) behind plain getters and setters. GroupItem, ProcessItem and SelectableItem
 * override the selection accessors with fields of their own, so for them the selected field here
 * goes unread.
 */
package app.clean.item;

import android.graphics.drawable.Drawable;

public abstract class BaseItem implements CleanItem {
    public String label;
    public boolean selected;
    public long size;
    public Drawable icon;
    public String packageName;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSelected(boolean checked) {
        selected = checked;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
