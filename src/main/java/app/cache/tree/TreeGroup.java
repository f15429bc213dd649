/*
 * Contract for an expandable folder of TreeNode children with selection counting, child management
 * and a nesting level. FolderNode implements it.
 */
package app.cache.tree;

import app.expandable.adapter.ExpandableAdapter;
import app.lib.common.ui.base.model.AppInfoBase;

import java.util.List;

public interface TreeGroup extends ExpandableAdapter.ExpandableChild<TreeNode>,AppInfoBase
{
  int getSelectedCount();

  void removeChild(TreeNode child);

  List<TreeNode> getSelectedChildren();

  List<TreeNode> getChildren();

  void addChild(TreeNode child);

  int getLevel();

  void setTitle(String title);

  /**
   * FolderNode reads the second argument as the child's index and only range-checks it.
   */
  void onChildSelectChanged(TreeNode child, int oldState);

  void setLevel(int level);

  String getTitle();

  boolean isAllSelected();
}
