/*
 * Contract for a selectable cleanup entry that knows its files, can delete them and points back to
 * its group.
 */
package app.clean.item2;

import app.ui.base.check.AppInfoBase;

import java.util.List;

public interface CleanItem extends app.clean.item.CleanItem, AppInfoBase {
    void setChecked(boolean checked, boolean propogate);

    List<String> getPaths();

    void setParent(CleanGroup cleanGroup);

    void delete();

    CleanGroup getParent();

    void setPath(String path);
}
