package app.ui.base.check;

/**
 * 可勾选的列表项
 */
public interface AppInfoBase {

    boolean isChecked();

    void setChecked(boolean checked);
}
