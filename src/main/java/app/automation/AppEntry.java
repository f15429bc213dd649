/*
 * Row type for the apps table, pairing a package name with a label and an icon path. icon and
 * checked are marked Ignore, so they live only in memory for display and selection. Equality and
 * hashing go by packageName alone, so two entries for the same package collapse into one in a
 * HashSet or as map keys.
 */
package app.automation;

import android.graphics.drawable.Drawable;

import orm.annotation.Column;
import orm.annotation.ColumnName;
import orm.annotation.PrimaryKey;
import orm.annotation.Table;
import orm.annotation.Ignore;
import orm.enums.PrimaryKeyMode;

@Table("apps")
public class AppEntry {

    /**
     * Stored in the column _id and filled by AUTO_INCREMENT rather than by callers.
     */
    @ColumnName("_id")
    @PrimaryKey(PrimaryKeyMode.AUTO_INCREMENT)
    public int rowId;
    @Column
    public String packageName;
    @Column
    public String label;
    public String iconPath;
    @Ignore
    public Drawable icon;
    @Ignore
    public boolean checked;

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getRowId() {
        return rowId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Needs packageName non-null on both sides, because the other entry's getPackageName() result
     * is dereferenced. Any non-AppEntry argument falls back to Object's identity comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppEntry) {
            return ((AppEntry) obj).getPackageName().equals(packageName);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which also uses packageName only; a null packageName
        // throws NullPointerException here.
        return packageName.hashCode();
    }
}
