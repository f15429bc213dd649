/*
 * Row type for the DimBean table: a key/value string pair with an enabled flag, an auto-increment
 * row id and a creation time.
 */
package app.automation;

import orm.annotation.Table;
import orm.annotation.PrimaryKey;
import orm.enums.PrimaryKeyMode;

@Table("DimBean")
public class DimRecord {

    @PrimaryKey(PrimaryKeyMode.AUTO_INCREMENT)
    public int rowId;
    public long createdAt;
    public String key;
    public String value;
    public boolean enabled;

    /**
     * createdAt is not set here and stays 0 until setCreatedAt is called.
     */
    public DimRecord(String key, String value, boolean enabled) {
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }

    public int getRowId() {
        return rowId;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
