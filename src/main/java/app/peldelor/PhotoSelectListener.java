/*
 * Receives tap and long-press events on photo nodes from grid adapters.
 */
package app.peldelor;

import app.cache.tree.TreeNode;

public interface PhotoSelectListener {

    void onItemLongClick(TreeNode treeNode, int position);

    void onItemClick(TreeNode treeNode, int position);
}
