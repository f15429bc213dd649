/*
 * Removes, queries and inserts cache records keyed by path through DbHelper. Removal deletes every
 * stored record whose path equals the given item's path.
 */
package app.tools;

import app.automation.CacheRecord;

import java.util.List;

public class RecordStore {

    public static void removeItem(CacheRecord item) {
        DbHelper.removeAll(findItems(item.getPath()));
    }

    public static List<CacheRecord> findItems(String path) {
        return DbHelper.queryEquals(CacheRecord.class, "path", new String[]{path});
    }

    public static long getItemSize(CacheRecord item) {
        return DbHelper.insertOne(item);
    }
}
