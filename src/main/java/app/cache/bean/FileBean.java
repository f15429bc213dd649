/*
 * Holds one file or folder entry as a table-mapped data object: path, name, icon, size, a
 * free-form data string, deletion details, three time marks, and a list of child items that forms
 * a tree. It implements FileItem through plain getters and setters over public fields, so callers
 * may go through either one. Only two members compute anything: getSelectedCount counts the
 * selected direct children, and hasUnsetMark checks the three marks against -1.
 */
package app.cache.bean;

import orm.annotation.Ignore;
import orm.annotation.PrimaryKey;
import orm.annotation.Table;
import orm.enums.PrimaryKeyMode;

import java.util.ArrayList;
import java.util.List;

@Table("FileBean")
public class FileBean implements FileItem
{

  @PrimaryKey(PrimaryKeyMode.AUTO_INCREMENT)
  public int id;
  public String path;                  //当前路径
  public String name;                  //当前名字
  public int icon;                     //当前icon
  public List<FileItem> children = new ArrayList<>();      //子孙
  /**
   * Selection is kept only in memory; this field alone carries Ignore, and toString prints it.
   */
  @Ignore
  public boolean isSelect;             //当前是否被选中
  public long size;                    //当前文件大小
  //定点时间
  public long startMark = -1;
  public long endMark = -1;
  public long finishMark = -1;
  public String data;
  public long deleteDate;
  public String deletePath;
  public boolean isDeleted;

  public FileBean()
  {
  }

  public FileBean(String path, String name, boolean isSelect, long size, String data)
  {
    this.path = path;
    this.name = name;
    this.isSelect = isSelect;
    this.size = size;
    this.data = data;
  }

  /**
   * Stores the given list itself, which may be null. The path, size and marks keep their defaults.
   */
  public FileBean(String name, List<FileItem> children)
  {
    setChildren(children);
    setName(name);
  }

  /**
   * Counts only direct children, not grandchildren. A null or empty list gives 0. With children
   * selected as true, false, true the result is 2.
   */
  @Override
  public int getSelectedCount()
  {
    int count = 0;
    if (children != null && children.size() > 0)
    {
      for (FileItem t : children)
      {
        if (t.isSelect())
          count++;
      }
    }
    return count;
  }

  @Override
  public long getEndMark()
  {
    return endMark;
  }

  @Override
  public void setDeleteDate(long deleteDate)
  {
    this.deleteDate = deleteDate;
  }

  @Override
  public long getStartMark()
  {
    return startMark;
  }

  @Override
  public void setDeletePath(String deletePath)
  {
    this.deletePath = deletePath;
  }

  @Override
  public boolean hasUnsetMark()
  {
    // True as soon as any one mark is still -1. For example, start=100, end=200, finish=-1 gives
    // true.
    return getStartMark() == -1 || getEndMark() == -1 || getFinishMark() == -1;
  }

  public int getId()
  {
    return id;
  }

  public void setData(String data)
  {
    this.data = data;
  }

  @Override
  public void setSelect(boolean selected)
  {
    this.isSelect = selected;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  @Override
  public String getData()
  {
    return data;
  }

  @Override
  public int getIcon()
  {
    return icon;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public String getPath()
  {
    return path;
  }

  @Override
  public long getSize()
  {
    return size;
  }

  @Override
  public void setSize(long size)
  {
    this.size = size;
  }

  @Override
  public boolean isSelect()
  {
    return isSelect;
  }

  @Override
  public String getDeletePath()
  {
    return deletePath;
  }

  @Override
  public void setDeleted(boolean deleted)
  {
    isDeleted = deleted;
  }

  @Override
  public List<FileItem> getChildren()
  {
    return children;
  }

  @Override
  public boolean isDeleted()
  {
    return isDeleted;
  }

  @Override
  public void setIcon(int icon)
  {
    this.icon = icon;
  }

  @Override
  public void setName(String name)
  {
    this.name = name;
  }

  @Override
  public void setPath(String path)
  {
    this.path = path;
  }

  /**
   * Leaves out children, the three marks and isDeleted.
   */
  @Override
  public String toString()
  {
    return "FileBean{" +
      "id=" + id +
      ", path='" + path + '\'' +
      ", name='" + name + '\'' +
      ", icon=" + icon +
      ", isSelect=" + isSelect +
      ", size=" + size +
      ", data='" + data + '\'' +
      ", deleteDate=" + deleteDate +
      ", deletePath='" + deletePath + '\'' +
      '}';
  }

  @Override
  public void setFinishMark(long finishMark)
  {
    this.finishMark = finishMark;
  }

  /**
   * Keeps the caller's list rather than a copy. A null list is allowed, and getSelectedCount copes
   * with it.
   */
  @Override
  public void setChildren(List<FileItem> children)
  {
    this.children = children;
  }

  @Override
  public long getDeleteDate()
  {
    return deleteDate;
  }

  @Override
  public void setEndMark(long endMark)
  {
    this.endMark = endMark;
  }

  @Override
  public void setStartMark(long startMark)
  {
    this.startMark = startMark;
  }

  @Override
  public long getFinishMark()
  {
    return finishMark;
  }
}
