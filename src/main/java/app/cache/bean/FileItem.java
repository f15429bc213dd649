/*
 * Contract for a tree of file entries that carry selection, size, icon, deletion details and three
 * time marks. FileBean implements it, and getChildren returns more FileItem values, so the tree
 * can nest to any depth.
 */
package app.cache.bean;

import java.util.List;

public interface FileItem
{
  int getSelectedCount();

  long getEndMark();

  void setDeleteDate(long deleteDate);

  long getStartMark();

  void setDeletePath(String deletePath);

  /**
   * In FileBean, this is true when any of the start, end or finish marks is still -1.
   */
  boolean hasUnsetMark();

  void setSelect(boolean selected);

  String getData();

  int getIcon();

  String getName();

  String getPath();

  long getSize();

  void setSize(long size);

  boolean isSelect();

  String getDeletePath();

  void setDeleted(boolean deleted);

  List<FileItem> getChildren();

  boolean isDeleted();

  void setIcon(int icon);

  void setName(String name);

  void setPath(String path);

  void setFinishMark(long finishMark);

  void setChildren(List<FileItem> children);

  long getDeleteDate();

  void setEndMark(long endMark);

  void setStartMark(long startMark);

  long getFinishMark();
}
