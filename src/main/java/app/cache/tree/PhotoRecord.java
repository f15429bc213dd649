/*
 * Data record for one stored photo entry: path, name, a free-form data string, count, size and an
 * integer type, along with an in-memory checked flag and a link to its FolderNode. It has only a
 * no-argument constructor, so every value is filled in through public fields or setters after
 * construction. A FileNode can hold one of these through setRecord.
 */
package app.cache.tree;

import orm.annotation.Ignore;
import orm.annotation.PrimaryKey;
import orm.annotation.Table;
import orm.enums.PrimaryKeyMode;

/**
 * Row type named "private_photo". id carries PrimaryKey with AUTO_INCREMENT, while checked and parent
 * carry Ignore, unlike the plain data fields.
 */
@Table("private_photo")
public class PhotoRecord
{
  @PrimaryKey(PrimaryKeyMode.AUTO_INCREMENT)
  public long id;
  public String path;
  public String name;
  public String data;
  public int count;
  public long size;
  public int type;

  @Ignore
  public boolean checked;

  @Ignore
  public FolderNode parent;

  /**
   * The no-argument form leaves id at 0 until a value is assigned.
   */
  public PhotoRecord() {}

  public String getName()
  {
    return name;
  }

  public String getPath()
  {
    return path;
  }

  public long getId()
  {
    return id;
  }

  public FolderNode getParent()
  {
    return parent;
  }

  public String getData()
  {
    return data;
  }

  public int getCount()
  {
    return count;
  }

  public long getSize()
  {
    return size;
  }

  public int getType()
  {
    return type;
  }

  public boolean isChecked()
  {
    return checked;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setPath(String path)
  {
    this.path = path;
  }

  public void setId(long id)
  {
    this.id = id;
  }

  public void setParent(FolderNode parent)
  {
    this.parent = parent;
  }

  public void setData(String data)
  {
    this.data = data;
  }

  /**
   * This flag is kept apart from the selected flags of FileNode and FolderNode; nothing here keeps
   * them in step.
   */
  public void setChecked(boolean checked)
  {
    this.checked = checked;
  }

  public void setCount(int count)
  {
    this.count = count;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  public void setType(int type)
  {
    this.type = type;
  }
}
