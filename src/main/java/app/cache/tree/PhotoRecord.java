package app.cache.tree;

import f.n.a.c.c.f_2;
import f.n.a.c.c.j_2;
import f.n.a.c.c.k_2;
import f.n.a.c.e.a_2;

/**
 * Row type named "private_photo". id carries j_2 with AUTO_INCREMENT, while checked and parent
 * carry f_2, unlike the plain data fields.
 */
@k_2("private_photo")
public class PhotoRecord
{
  @j_2(a_2.AUTO_INCREMENT)
  public long id;
  public String path;
  public String name;
  public String data;
  public int count;
  public long size;
  public int type;

  @f_2
  public boolean checked;

  /**
   * FolderNode.addChild sets the node's parent, not this one, so this link is set separately.
   */
  @f_2
  public FolderNode parent;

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
