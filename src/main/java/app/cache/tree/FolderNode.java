/*
 * Folder in the tree that holds TreeNode children. It keeps them sorted newest first and tracks
 * how many are selected. setSelected and onChildSelectChanged both update selectedCount, and
 * isAllSelected compares that count with the child total. addChild also sets the child's parent.
 */
package app.cache.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderNode implements TreeGroup
{
  public List<TreeNode> children = new ArrayList<>();

  public String title;

  public boolean selected;

  public int selectedCount;

  public int level;

  @Override
  public boolean hasChildren()
  {
    return getChildCount() > 0;
  }

  @Override
  public int getSelectedCount()
  {
    return selectedCount;
  }

  @Override
  public void removeChild(TreeNode child)
  {
    if (child == null) return;
    children.remove(child);
  }

  @Override
  public List<TreeNode> getSelectedChildren()
  {
    // Returns null, not an empty list, when there are no children.
    List<TreeNode> nodes = getChildren();
    if (nodes != null && !nodes.isEmpty())
    {
      List<TreeNode> ret = new ArrayList<>();
      for (TreeNode node:nodes)
      {
        if (node.isSelected()) ret.add(node);
      }
      return ret;
    }
    return null;
  }

  @Override
  public List<TreeNode> getChildren()
  {
    return children;
  }

  @Override
  public TreeNode getChildAt(int i)
  {
    return children.get(i);
  }

  @Override
  public boolean isSelected()
  {
    return selected;
  }

  @Override
  public int getChildCount()
  {
    return children.size();
  }

  /**
   * Re-sorts the whole list after each add, so the indexes of earlier children can shift. Times 5
   * and 9 end up ordered 9, 5. Equal times keep their insertion order, because Collections.sort is
   * stable.
   */
  @Override
  public void addChild(TreeNode child)
  {
    if (child == null) return;
    children.add(child);
    child.setParent(this);
    // newest first
    Collections.sort(children, (t1, t2) -> {
      long a = t1.getTime() - t2.getTime();
      return a == 0 ? 0 : a > 0 ? -1:1;
    });
  }

  @Override
  public int getLevel()
  {
    return level;
  }

  @Override
  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Null entries are skipped, so after setting true the count equals the number of non-null
   * children.
   */
  @Override
  public void setSelected(boolean bool)
  {
    selected = bool;
    selectedCount = 0;
    for (TreeNode node : children)
    {
      if (node == null) continue;
      selectedCount += bool ? 1:0;
      node.setSelected(bool);
    }
  }

  /**
   * cid is only range-checked and is not used to find the child. Unlike setSelected, the folder
   * counts as selected once at least one child is; for example, a count of 0 that gains one
   * selection becomes 1 and selected true.
   */
  @Override
  public void onChildSelectChanged(TreeNode child, int cid)
  {
    if (child == null || cid < 0 || cid >= getChildCount()) return;
    boolean bool = child.isSelected();
    selectedCount += bool?1:-1;
    selected = selectedCount > 0;
  }

  @Override
  public void setLevel(int level)
  {
    this.level = level;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  /**
   * An empty folder with a count of 0 reports true.
   */
  @Override
  public boolean isAllSelected()
  {
    return selectedCount == getChildCount();
  }
}
