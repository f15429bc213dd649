package app.ui.base;

/**
 * 可选中的列表项
 */
public interface AppInfoBase {

    boolean isSelected();

    void setSelected(boolean selected);
}
