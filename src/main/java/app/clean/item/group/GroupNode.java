/*
 * Contract for an expandable group of clean nodes. It covers adding and removing children with a
 * running total and a selected size, depth and flag accessors, whole-group selection, and a hook
 * for a child's selection change. It also serves as an ExpandableAdapter child over CleanNode.
 */
package app.clean.item.group;

import app.clean.item.CleanItem;

import app.clean.item.process.ProcessNode;

import app.lib.common.ui.base.model.AppInfoBase;

import app.expandable.adapter.ExpandableAdapter;

import java.util.List;

public interface GroupNode extends CleanItem, AppInfoBase, ExpandableAdapter.ExpandableChild<CleanNode> {
    void addNode(ProcessNode app);

    boolean isFlagged();

    int getDepth();

    void setDepth(int level);

    List<CleanNode> getChildren();

    void clearChildren();

    void setSelectAll(boolean checked);

    void setFlagged(boolean flagged);

    void onChildChanged(CleanNode node);

    void addChild(CleanNode node);

    void removeChild(CleanNode filterItem);

    long getChildrenSize();

    void setChildrenSize(long size);
}
