/*
 * Row type for the table named AlikeBean, holding a string key with first-seen, last-seen and
 * total-time longs, plus a tag and an update time. The ORM annotations map it to storage, and
 * plain getters and setters expose every field.
 */
package app.automation;

import orm.annotation.Table;
import orm.annotation.PrimaryKey;
import orm.enums.PrimaryKeyMode;

@Table("AlikeBean")
public class AlikeRecord {
    /**
     * Marked AUTO_INCREMENT, so the value is left to the database; a newly built record holds
     * Java's default 0 until it is set.
     */
    @PrimaryKey(PrimaryKeyMode.AUTO_INCREMENT)
    public int rowId;
    public String key;
    public String tag;
    /**
     * The constructor assigns all three of these, so a -1 default remains only on an instance made
     * without that constructor.
     */
    public long firstSeen = -1;
    public long lastSeen = -1;
    public long totalTime = -1;
    public long updatedAt;

    /**
     * tag and updatedAt are not set here and stay null and 0 until their setters run.
     */
    public AlikeRecord(String key, long firstSeen, long lastSeen, long totalTime) {
        this.key = key;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
        this.totalTime = totalTime;
    }

    public long getFirstSeen() {
        return firstSeen;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public int getRowId() {
        return rowId;
    }

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setFirstSeen(long firstSeen) {
        this.firstSeen = firstSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
