/*
 * Leaf of the folder tree: it holds a title, file path, time, selected flag, an optional
 * PhotoRecord and a back reference to its FolderNode. FolderNode sorts its children by the time
 * kept here.
 */
package app.cache.tree;

public class FileNode implements TreeNode
{
  public FolderNode parent;

  public PhotoRecord record;

  public long time;

  public boolean selected;

  public String title;

  public String filePath;

  @Override
  public void setRecord(PhotoRecord record)
  {
    this.record = record;
  }

  @Override
  public boolean isSelected()
  {
    return selected;
  }

  @Override
  public String getFilePath()
  {
    return filePath;
  }

  @Override
  public FolderNode getParent()
  {
    return parent;
  }

  @Override
  public void setTitle(String title)
  {
    this.title = title;
  }

  @Override
  public void setSelected(boolean bool)
  {
    this.selected = bool;
  }

  /**
   * Stores the reference only. FolderNode.addChild calls this after adding the node, and setting
   * it here does not add the node to any folder.
   */
  @Override
  public void setParent(FolderNode parent)
  {
    this.parent = parent;
  }

  @Override
  public long getTime()
  {
    return time;
  }

  @Override
  public PhotoRecord getRecord()
  {
    return record;
  }

  @Override
  public void setFilePath(String filePath)
  {
    this.filePath = filePath;
  }

  @Override
  public void setTime(long time)
  {
    this.time = time;
  }

  @Override
  public String getTitle()
  {
    return title;
  }
}
