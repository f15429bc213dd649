/*
 * Contract for a selectable list entry with a title, icon resource, time value and a delete
 * action.
 */
package app.cache.select;

public interface ItemInfo
{
  void setSelected(boolean b);

  void deleteFiles();

  int getIconRes();

  String getTitle();

  boolean isSelected();

  void setTitle(String title);

  void setIconRes(int iconRes);

  long getTime();

  void setTime(long time);
}
