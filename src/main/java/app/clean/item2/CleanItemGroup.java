/*
 * Holds a list of clean items and a group flag meaning that every non-null child is checked.
 * Adding children sets their parent to this group and works the flag out again; children checked
 * with propagation call back into updateCheckState, and checking the group pushes the state down
 * to each child. The listener hears only changes found by updateCheckState, not direct setChecked
 * calls.
 */
package app.clean.item2;

import app.ui.base.check.AppInfoBase;
import app.ui.base.check.CheckedChangeListener;

import java.util.ArrayList;
import java.util.List;

public class CleanItemGroup implements CleanGroup {
    public String title;
    public boolean checked;
    public List<CleanItem> children = new ArrayList<>();
    public CheckedChangeListener listener;

    /**
     * With propogate set, copies the flag to each non-null child through the one-argument
     * setChecked, which in AbstractCleanItem does not call back here.
     */
    private void applyChecked(boolean checked, boolean propogate) {
        this.checked = checked;
        if (propogate) {
            for (CleanItem item : children) {
                if (item == null) {
                    continue;
                }
                item.setChecked(checked);
            }
        }
    }

    @Override
    public boolean hasChildren() {
        return getChildCount() > 0;
    }

    @Override
    public void addChildren(List<CleanItem> children) {
        if (children == null) {
            return;
        }

        for (CleanItem child : children) {
            if (child == null) {
                continue;
            }
            child.setParent(this);
        }
        // The whole list is added with any nulls in it; the loops below skip nulls.
        this.children.addAll(children);
        updateCheckState();
    }

    @Override
    public void addChild(CleanItem child) {
        if (child == null) {
            return;
        }
        children.add(child);
        child.setParent(this);
        updateCheckState();
    }

    @Override
    public void updateCheckState() {
        // An empty group counts as unchecked, and the listener is not told.
        if (children.size() == 0) {
            applyChecked(false, false);
            return;
        }

        // Example: children checked, unchecked, null gives false at the second child; two checked
        // children and a null give true, since nulls are ignored.
        boolean check = true;
        for (AppInfoBase item : children) {
            if (item != null && !item.isChecked()) {
                check = false;
                break;
            }
        }

        // Only a real change stores the flag and fires the listener, so repeated calls with the
        // same result stay silent.
        if (check != this.checked) {
            applyChecked(check, false);
            if (this.listener != null) {
                this.listener.onCheckedChanged(check);
            }
        }
    }

    @Override
    public void setListener(CheckedChangeListener listener) {
        this.listener = listener;
        // Works the flag out at once, so a new listener hears a change only if the stored flag was
        // out of date.
        updateCheckState();
    }

    @Override
    public long getCheckedSize() {
        long size = 0;
        for (CleanItem item : children) {
            if (item == null || !item.isChecked()) {
                continue;
            }
            size += item.getSize();
        }
        return size;
    }

    @Override
    public void clearChildren() {
        // Leaves the checked flag and each removed item's parent link as they were.
        children.clear();
    }

    @Override
    public List<CleanItem> getChildren() {
        return children;
    }

    @Override
    public CleanItem getChildAt(int groupPosition) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return children.get(groupPosition);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public long getChildrenSize() {
        long size = 0;
        for (CleanItem item : children) {
            if (item == null) {
                continue;
            }
            size += item.getSize();
        }
        return size;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setChecked(boolean checked) {
        applyChecked(checked, true);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}
