/*
 * Base selectable entry that stores a title, icon resource, time and selected flag in public
 * fields behind the ItemInfo accessors. FileListItem and ItemContainer extend it.
 */
package app.cache.select;

public class SelectItem implements ItemInfo
{
  public String title;
  public int iconRes;
  public long time;
  public boolean selected;

  @Override
  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  /**
   * Does nothing here. FileListItem and ItemContainer override it with real deletion.
   */
  @Override
  public void deleteFiles()
  {

  }

  @Override
  public int getIconRes()
  {
    return iconRes;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public boolean isSelected()
  {
    return selected;
  }

  @Override
  public void setTitle(String title)
  {
    this.title = title;
  }

  @Override
  public void setIconRes(int iconRes)
  {
    this.iconRes = iconRes;
  }

  @Override
  public long getTime()
  {
    return time;
  }

  @Override
  public void setTime(long time)
  {
    this.time = time;
  }
}
