/*
 * Combines ItemInfo with the expandable-child contract over FileListItem, adding expansion state,
 * child management and propagation of selection between a group and its children.
 */
package app.cache.select;

import app.expandable.adapter.ExpandableAdapter;

import java.util.List;

public interface SelectGroup extends ItemInfo,ExpandableAdapter.ExpandableChild<FileListItem>
{
  void setExpanded(boolean expanded);

  void setChildrenSelected(boolean selected);

  void onChildChanged(FileListItem child);

  void addChild(FileListItem child);

  void addChildren(List<FileListItem> children);

  boolean isExpanded();

  List<FileListItem> getChildren();
}
