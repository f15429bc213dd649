/*
 * Contract for a leaf of the folder tree with a title, file path, time, parent folder and optional
 * PhotoRecord.
 */
package app.cache.tree;

import app.lib.common.ui.base.model.AppInfoBase;

public interface TreeNode extends AppInfoBase
{
  void setRecord(PhotoRecord record);

  String getFilePath();

  FolderNode getParent();

  void setTitle(String title);

  void setParent(FolderNode parent);

  long getTime();

  PhotoRecord getRecord();

  void setFilePath(String filePath);

  void setTime(long time);

  String getTitle();
}
