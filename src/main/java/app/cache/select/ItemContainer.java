/*
 * Expandable group of FileListItem children that is itself a selectable SelectItem. Selection
 * flows both ways: setChildrenSelected pushes one value down to every child, and onChildChanged
 * recomputes the container's own flag from the children. deleteFiles removes the files of all
 * children.
 */
package app.cache.select;

import app.tools.FileUtils;
import app.tools.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ItemContainer extends SelectItem implements SelectGroup
{
  public boolean expanded;
  public List<FileListItem> children;

  public ItemContainer()
  {
    children = new ArrayList<>();
    expanded = false;
  }

  @Override
  public boolean hasChildren()
  {
    return getChildCount() > 0;
  }

  @Override
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }

  @Override
  public void setChildrenSelected(boolean selected)
  {
    if (!ListUtils.isEmptyList(children))
    {
      for (FileListItem item:children)
      {
        item.setSelected(selected);
      }
    }
  }

  /**
   * Ignores the child argument and recounts them all. The container becomes selected only when
   * every child is selected; for example, 2 of 3 selected gives false. An empty list leaves the
   * flag unchanged.
   */
  @Override
  public void onChildChanged(FileListItem child)
  {
    if (!ListUtils.isEmptyList(children))
    {
      int count = 0;
      for (FileListItem item:children)
      {
        if (item.isSelected()) count++;
      }
      if (count == children.size()) setSelected(true);
      else setSelected(false);
    }
  }

  @Override
  public void addChild(FileListItem child)
  {
    children.add(child);
  }

  @Override
  public void addChildren(List<FileListItem> children)
  {
    this.children.addAll(children);
  }

  /**
   * Goes through every child's file list directly, whether or not that child is selected, and does
   * not call the children's own deleteFiles.
   */
  @Override
  public void deleteFiles()
  {
    if (children != null && children.size() > 0)
    {
      for (FileListItem item:children)
      {
        for (File file:item.getFiles())
        {
          FileUtils.deleteRecursively(file.getPath());
        }
      }
    }
  }

  @Override
  public FileListItem getChildAt(int position)
  {
    return children.get(position);
  }

  @Override
  public boolean isExpanded()
  {
    return expanded;
  }

  @Override
  public int getChildCount()
  {
    // Returns 0 when children is null, so hasChildren never dereferences null.
    return children == null || children.size() <= 0 ? 0:children.size();
  }

  @Override
  public List<FileListItem> getChildren()
  {
    return children;
  }
}
