package f.n.a.c.g;

import android.database.sqlite.SQLiteDatabase;

/**
 * 插入冲突时的处理方式
 */
public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE),
    Rollback(SQLiteDatabase.CONFLICT_ROLLBACK),
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Fail(SQLiteDatabase.CONFLICT_FAIL),
    Ignore(SQLiteDatabase.CONFLICT_IGNORE),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    public final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }
}
