/*
 * Base for cleanable items that hold one path and a link back to their CleanGroup. Checking with
 * propagation set asks the parent group to work out its own flag again, which is how a group
 * learns that a child changed.
 */
package app.clean.item2;

import app.clean.item.BaseItem;
import cm.lib.utils.UtilsFile;

import java.util.Collections;
import java.util.List;

abstract public class AbstractCleanItem extends BaseItem implements CleanItem {
    @Override
    public List<String> getPaths() {
        // Before setPath is called, path is null and the list holds a single null.
        return Collections.singletonList(path);
    }

    @Override
    public void setChecked(boolean checked, boolean propogate) {
        // Without propagation only this item changes, and the group flag stays as it was until
        // updateCheckState runs.
        setChecked(checked);
        if (propogate && getParent() != null) {
            getParent().updateCheckState();
        }
    }

    /**
     * The checked state is the selection kept in BaseItem.
     */
    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    public void setChecked(boolean checked) {
        // The group uses this one-argument form when it checks all children, so no call goes back
        // into the group.
        setSelected(checked);
    }

    @Override
    public void delete() {
        UtilsFile.delete(path, false);
    }

    public String path;

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public CleanGroup parent;

    @Override
    public CleanGroup getParent() {
        return parent;
    }

    @Override
    public void setParent(CleanGroup cleanGroup) {
        this.parent = cleanGroup;
    }
}
