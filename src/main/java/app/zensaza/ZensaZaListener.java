/*
 * Callback hooks with empty default bodies that ZensaZaManager fires after scans, loads, deletions
 * and restores, so an observer overrides only the events it needs.
 */
package app.zensaza;

import app.cache.tree.TreeNode;
import app.cache.tree.TreeGroup;

import java.util.List;

public class ZensaZaListener {
    public void onGroupsRefreshed(List<TreeGroup> groups, int level) {}

    public void onItemsChanged(int level) {}

    public void onGroupChanged(TreeGroup group) {}

    public void onItemDeleted(TreeNode item) {}

    public void onItemHidden(TreeNode item) {}

    public void onTypeChanged(int level) {}

    public void onGroupsLoaded(List<TreeGroup> groups, int level) {}

    public void onAllGroupsLoaded(List<TreeGroup> groups) {}

    /**
     * position is a list index and level the media type, as updateGroup passes them.
     */
    public void onGroupItemChanged(TreeGroup group, int position, int level) {}

    public void onGroupReplaced(TreeGroup group, int level) {}
}
