package app.tools;

import app.automation.AlikeRecord;

import java.util.List;

public class PathStore {

    public static void removePath(AlikeRecord item) {
        DbHelper.removeAll(findPaths(item.getKey()));
    }

    /**
     * Only exact matches on the key field (the path) are returned.
     */
    public static List<AlikeRecord> findPaths(String path) {
        return DbHelper.queryEquals(AlikeRecord.class, "key", new String[]{path});
    }

    /**
     * Returns whatever DbHelper.insertOne returns for the item.
     */
    public static long getPathSize(AlikeRecord item) {
        return DbHelper.insertOne(item);
    }
}
