package app.lib.common.ui.base.tree;

/**
 * A node of the cleaning tree: it has a select state, a total size and the part of it that is
 * selected for cleaning.
 */
public interface TreeNode {

    /**
     * 0 all selected, 1 none selected, 2 partly selected.
     */
    int getSelectState();

    void setChecked(boolean checked, boolean updateChildren);

    void calculateCleanSize();

    long getCleanSize();

    long getTotalSize();

    void setParent(TreeNode parent);

    void attachChildren();
}
