package app.lib.common.ui.base.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node that is also a row of a TreeAdapter: it draws itself (getLayoutId, bindView), may
 * be expanded to show its children, and is checked on its own or through its children.
 */
public abstract class BaseListAdapter implements TreeNode {

    public TreeNode parent;
    public final List<TreeNode> childNodes = new ArrayList<>();
    public boolean expanded;
    public boolean checked = true;
    public int levelValue;
    public TreeAdapter adapter;

    public abstract int getLayoutId();

    public abstract void bindView(ItemHolder holder);

    @Override
    public void setChecked(boolean checked, boolean updateChildren) {
        this.checked = checked;
        if (updateChildren) {
            for (TreeNode child : childNodes) {
                child.setChecked(checked, true);
            }
        }
    }

    @Override
    public int getSelectState() {
        if (childNodes.isEmpty()) {
            return checked ? 0 : 1;
        }
        boolean all = true;
        boolean none = true;
        for (TreeNode child : childNodes) {
            int state = child.getSelectState();
            all &= state == 0;
            none &= state == 1;
        }
        return all ? 0 : none ? 1 : 2;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Expands or folds the row and redraws the list.
     */
    public void setExpanded(boolean expanded) {
        setExpandState(expanded);
        if (adapter != null) {
            adapter.refresh();
        }
    }

    public void setExpandState(boolean expanded) {
        this.expanded = expanded;
    }

    public TreeAdapter getAdapter() {
        return adapter;
    }

    public List<TreeNode> getChildNodes() {
        return childNodes;
    }

    public void setChildren(List<? extends TreeNode> children) {
        childNodes.clear();
        if (children != null) {
            childNodes.addAll(children);
        }
    }

    public boolean hasChildren() {
        return !childNodes.isEmpty();
    }

    public int getChildCount() {
        return childNodes.size();
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public TreeNode getParent() {
        return parent;
    }

    @Override
    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    @Override
    public void attachChildren() {
        for (TreeNode child : childNodes) {
            child.setParent(this);
            child.attachChildren();
        }
    }

    /**
     * Recomputes this row's clean size and then every ancestor's.
     */
    public void updateParent() {
        calculateCleanSize();
        if (parent instanceof BaseListAdapter) {
            ((BaseListAdapter) parent).updateParent();
        }
    }
}
