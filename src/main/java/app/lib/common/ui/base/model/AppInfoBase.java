package app.lib.common.ui.base.model;

/**
 * A list entry the user can select.
 */
public interface AppInfoBase {

    boolean isSelected();

    void setSelected(boolean selected);
}
