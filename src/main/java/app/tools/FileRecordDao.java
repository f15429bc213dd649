/*
 * Wraps DbHelper calls for PhotoRecord rows and turns the row counts they return into booleans;
 * for example, a key count above zero means the record is stored.
 */
package app.tools;

import app.cache.tree.PhotoRecord;

import java.util.Collections;
import java.util.List;

/**
 * PhotoRecord 记录的数据库访问
 */
public class FileRecordDao {

    public static boolean hasRecord(PhotoRecord photoRecord) {
        return DbHelper.countObject(photoRecord) > 0;
    }

    public static boolean deleteRecord(PhotoRecord photoRecord) {
        // True when at least one row was deleted.
        return DbHelper.removeAll(Collections.singletonList(photoRecord)) > 0;
    }

    public static void saveRecord(PhotoRecord photoRecord) {
        DbHelper.insertOne(photoRecord);
    }

    public static List<PhotoRecord> listByType(int type) {
        return DbHelper.queryEquals(PhotoRecord.class, "type", new Object[]{type});
    }
}
