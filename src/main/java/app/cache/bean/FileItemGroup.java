/*
 * Groups a list of FileItem children under a title for an expandable list, and keeps a running
 * selected count, total selected size and an all-selected flag. These totals are not recomputed
 * from the children. They change only through onChildSelectChanged, onChildRemoved, applySelection
 * or the setters, so each selection change must be reported exactly once.
 */
package app.cache.bean;

import app.expandable.adapter.ExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileItemGroup implements ExpandableAdapter.ExpandableChild<FileItem>
{
  public List<FileItem> children;
  public String title;
  public boolean allSelected;
  public long totalSize;
  public int selectedCount;
  public int level;

  public FileItemGroup()
  {
    this.children = new ArrayList<>();
  }

  @Override
  public boolean hasChildren()
  {
    return children.size() > 0;
  }
  
  @Override
  public int getChildCount()
  {
    return children.size();
  }

  public int getSelectedCount()
  {
    return selectedCount;
  }

  @Override
  public FileItem getChildAt(int position)
  {
    return children.get(position);
  }

  /**
   * Call this after the item's flag has flipped. A selected item adds 1 and its size, and a
   * deselected one subtracts them. For example, 3 children with 2 selected totalling 50, then a
   * size-10 item becomes selected: the result is 3, 60 and allSelected true. Reporting the same
   * flip twice counts it twice.
   */
  public void onChildSelectChanged(FileItem item)
  {
    if (item == null) return;
    selectedCount += item.isSelect() ? 1:-1;
    totalSize += item.isSelect() ? item.getSize():-item.getSize();
    setAllSelected(selectedCount == getChildCount());
  }
  
  public void onChildRemoved(FileItem item)
  {
    if (item == null) return;
    // Lowers the count and the size only when the removed item was selected.
    if (item.isSelect())
    {
      selectedCount--;
      totalSize -= item.getSize();
    }
    // The comparison uses the list size at the time of the call, so the result depends on whether
    // the item is still in children.
    setAllSelected(selectedCount == getChildCount());
  }

  /**
   * Sets every child to cond and rebuilds the count and size from scratch. If children is null or
   * empty, selectedCount stays as it was, totalSize becomes 0, and allSelected is not changed
   * here.
   */
  public void applySelection(boolean cond)
  {
    long size = 0;
    if (children != null && children.size() > 0)
    {
      selectedCount = 0;
      for (FileItem item : children)
      {
        item.setSelect(cond);
        size += cond ? item.getSize() : 0;
        selectedCount += cond ? 1:0;
      }
    }
    totalSize = size;
  }

  public String getTitle()
  {
    return title;
  }

  public List<FileItem> getChildren()
  {
    return children;
  }

  public long getTotalSize()
  {
    return totalSize;
  }

  public int getLevel()
  {
    return level;
  }

  public boolean isAllSelected()
  {
    return allSelected;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setChildren(List<FileItem> children)
  {
    this.children = children;
  }

  public void setAllSelected(boolean allSelected)
  {
    this.allSelected = allSelected;
  }

  public void setTotalSize(long totalSize)
  {
    this.totalSize = totalSize;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }
}
