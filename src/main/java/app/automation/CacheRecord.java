/*
 * Row type for the CacheBean table, recording a path, a name and a timestamp for one cached item,
 * with an auto-increment row id.
 */
package app.automation;

import orm.annotation.Table;
import orm.annotation.PrimaryKey;
import orm.enums.PrimaryKeyMode;

@Table("CacheBean")
public class CacheRecord {
    @PrimaryKey(PrimaryKeyMode.AUTO_INCREMENT)
    public int rowId;
    /**
     * Has no getter or setter and is not set by the constructor, so it stays 0 unless assigned
     * directly.
     */
    public int kind;
    public String path;
    public String name;
    public long timestamp;

    public CacheRecord(String path, String name, long timestamp) {
        this.path = path;
        this.name = name;
        this.timestamp = timestamp;
    }

    public int getRowId() {
        return rowId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
