package app.tools;

import app.automation.DimRecord;

import java.util.List;

/**
 * 暗图检测结果 (按图片路径存在 DimRecord.key 里)
 */
public class DimDao {

    public static List<DimRecord> findByPath(String path) {
        return DbHelper.queryEquals(DimRecord.class, "key", new String[]{path});
    }

    public static long insert(DimRecord record) {
        return DbHelper.insertOne(record);
    }
}
