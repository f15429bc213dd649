/*
 * Tree group node whose size field holds the size of its selected children, while childrenSize
 * holds the total of all children. Children are added directly or wrapped from process nodes.
 * Selection flows down through setSelectAll and back up through onChildChanged. The group's own
 * selection lives in groupSelected instead of the base field.
 */
package app.clean.item.group;

import app.clean.item.BaseItem;

import app.clean.item.process.ProcessNode;

import java.util.ArrayList;
import java.util.List;

public class GroupItem extends BaseItem implements GroupNode {

    public boolean groupSelected;
    public boolean flagged = false;
    public int depth;
    public long childrenSize;
    /**
     * Created on the first addChild and null until then; getChildCount and getChildAt treat null
     * as empty.
     */
    public List<CleanNode> children;

    @Override
    public boolean hasChildren() {
        return getChildCount() > 0;
    }

    @Override
    public void addChild(CleanNode n) {
        // lazy init
        if (children == null) children = new ArrayList<>();

        children.add(n);
        // Adding counts the child into the total, then sets the selected size to that whole total,
        // so children of 100 and 50 give 150 for both values whatever their selection.
        childrenSize += n.getSize();
        setChildrenSize(childrenSize);
        setSize(childrenSize);
    }

    @Override
    public void clearChildren() {
        if (children != null) {
            children.clear();
        }
        // Clearing leaves the group selected with both sizes at zero.
        setSelected(true);
        setChildrenSize(0);
        setSize(0);
    }

    @Override
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public List<CleanNode> getChildren() {
        return children;
    }

    @Override
    public void onChildChanged(CleanNode node) {
        // Expects the child's selection to have changed already: a newly selected child of 50
        // raises a selected size of 100 to 150, and a deselected one lowers it to 50.
        if (node == null) return;
        // calculate changed selected size
        long changedSize = getSize();
        changedSize = node.isSelected()
                ? changedSize + node.getSize()
                : changedSize - node.getSize();
        setSize(changedSize);

        // With no children the group's selection is left as it is; otherwise the group is selected
        // only if every child is.
        if (children.isEmpty()) return;
        boolean cAll = true;
        for (CleanNode c : children) {
            if (!c.isSelected()) {
                cAll = false;
                break;
            }
        }
        setSelected(cAll);
    }

    @Override
    public void removeChild(CleanNode node) {
        if (node == null) return;
        // Subtracts the child's size from the children total, and from the selected size only when it is selected.
        childrenSize -= node.getSize();
        if (node.isSelected()) setSize(getSize() - node.getSize());
        children.remove(node);
    }

    @Override
    public void setChildrenSize(long size) {
        this.childrenSize = size;
    }

    @Override
    public void setDepth(int level) {
        this.depth = level;
    }

    @Override
    public void addNode(ProcessNode node) {
        if (node == null) return;
        // Wraps the process node in a bound ProcessCleanItem so that addChild counts the node's
        // total size.
        CleanNode<ProcessNode> fileCleanNode1 = new ProcessCleanItem();
        fileCleanNode1.bind(node);
        addChild(fileCleanNode1);
    }

    @Override
    public long getChildrenSize() {
        return this.childrenSize;
    }

    @Override
    public boolean isSelected() {
        return groupSelected;
    }

    @Override
    public int getChildCount() {
        return children == null ? 0 : children.size();
    }

    @Override
    public void setSelected(boolean checked) {
        this.groupSelected = checked;
    }

    @Override
    public CleanNode getChildAt(int index) {
        CleanNode node = null;
        if (children != null) {
            // An index at or past the end yields null instead of throwing, but a negative index
            // still reaches List.get.
            if (children.size() > index) node = children.get(index);
        }
        return node;
    }

    @Override
    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public void setSelectAll(boolean checked) {
        setSelected(checked);

        // Selecting sums every child's size into the selected size, and deselecting leaves the sum
        // at 0; with no children only the group flag changes and the size is kept.
        long allChildSize = 0L;
        if (children != null && !children.isEmpty()) {
            for (CleanNode c : children) {
                c.setSelected(checked);
                if (checked) allChildSize += c.getSize();
            }
            setSize(allChildSize);
        }
    }
}
