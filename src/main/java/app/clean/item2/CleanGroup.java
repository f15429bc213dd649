/*
 * Contract for an expandable group of CleanItems that keeps a combined checked state, reports it
 * to a listener and sums the sizes of all or only checked children.
 */
package app.clean.item2;

import app.expandable.adapter.ExpandableAdapter;
import app.ui.base.check.AppInfoBase;
import app.ui.base.check.CheckedChangeListener;

import java.util.List;

public interface CleanGroup extends ExpandableAdapter.ExpandableChild<CleanItem>, AppInfoBase {
    void addChildren(List<CleanItem> items);

    void addChild(CleanItem item);

    void updateCheckState();

    void setListener(CheckedChangeListener listener);

    long getCheckedSize();

    void clearChildren();

    List<CleanItem> getChildren();

    long getChildrenSize();

    String getTitle();

    void setTitle(String title);
}
