/*
 * Holds an integer value with a text label and an enabled flag. The constructor starts the flag as
 * false.
 */
package app.cache.select;

public class OptionItem
{

  public String label;

  public int value;

  public boolean enabled;

  public OptionItem()
  {
    enabled = false;
  }

  public int getValue()
  {
    return value;
  }

  public String getLabel()
  {
    return label;
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public void setValue(int value)
  {
    this.value = value;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
