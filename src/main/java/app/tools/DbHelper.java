/*
 * Gives the app a single lazily opened ORM database plus static pass-through calls that insert,
 * update, delete, query and count rows. Every call goes through getStore, so whichever runs first
 * opens the database file and all later calls reuse that instance.
 */
package app.tools;

import android.annotation.SuppressLint;

import f.d.a.k.AppContext;
import f.n.a.OrmDatabase;
import f.n.a.c.d.QueryBuilder;
import f.n.a.c.d.WhereBuilder;
import f.n.a.c.g.ConflictAlgorithm;

import java.util.Collection;
import java.util.List;

/**
 * 数据库单例
 */
public class DbHelper {

    /**
     * getStore assigns this under the class lock; volatile makes that assignment visible to
     * threads that read the field without taking the lock.
     */
    public static volatile OrmDatabase store;

    public static OrmDatabase getStore() {
        // The outer check skips the lock once the store exists; the inner check stops a thread
        // that waited on the lock from opening the database a second time.
        if (store == null) {
            synchronized (DbHelper.class) {
                if (store == null) {
                    store = OrmDatabase.open(AppContext.getApplication(), "box.db");
                    store.setDebug(true);
                }
            }
        }
        return store;
    }

    // --- CRUD ---

    public static <T> long putCollection(Collection<T> collection, ConflictAlgorithm mode) {
        return getStore().insertAll(collection, mode);
    }

    public static <T> long putList(List<T> list, ConflictAlgorithm mode) {
        return getStore().insertAll(list, mode);
    }

    public static <T> List<T> queryAll(Class<T> clazz) {
        return getStore().queryAll(clazz);
    }

    public static <T> List<T> queryLike(Class<T> clazz, String field, Object[] args) {
        // Only args are bound and field is pasted into the SQL text, so field must be a column
        // name; callers supply the wildcards themselves, e.g. {"%cat%"}.
        return getStore().query(new QueryBuilder<>(clazz).where(field + " LIKE ?", args));
    }

    public static <T> List<T> queryEquals(Class<T> clazz, String field, Object[] args) {
        return getStore().query(new QueryBuilder<>(clazz).where(field + "=?", args));
    }

    public static <T> List<T> queryRange(Class<T> clazz, String field, String[] args) {
        QueryBuilder<T> query = new QueryBuilder<>(clazz);
        // Conditions are chained as greater than args[0] AND less than args[1] OR equal args[0] OR
        // equal args[1]; with AND binding before OR this matches the closed range, so bounds 5 and
        // 9 include both ends. args needs at least two entries.
        query.whereGreaterThan(field, args[0]);
        query.whereAppendAnd();
        query.whereLessThan(field, args[1]);
        query.whereAppendOr();
        query.whereEquals(field, args[0]);
        query.whereAppendOr();
        query.whereEquals(field, args[1]);
        return getStore().query(query);
    }

    public static <T> List<T> queryPaged(Class<T> clazz, String field, int offset, String limit) {
        // offset is compared with field for equality rather than used as a row offset; limit is
        // passed to the builder as given.
        return getStore().query(new QueryBuilder<>(clazz)
                .whereEquals(field, offset)
                .limit(limit));
    }

    public static <T> int removeAll(List<T> list) {
        return getStore().deleteAll(list);
    }

    public static <T> int putAll(List<T> list) {
        return getStore().insertAll(list);
    }

    public static <T> int saveAll(List<T> list, ConflictAlgorithm mode) {
        return getStore().updateAll(list, mode);
    }

    public static <T> int replaceOne(T obj) {
        return getStore().insertWithConflict(obj, ConflictAlgorithm.Replace);
    }

    /**
     * Locks the same DbHelper.class monitor that getStore uses while opening, so calls to
     * insertOne never overlap one another.
     */
    public static synchronized <T> long insertOne(T obj) {
        return getStore().insert(obj);
    }

    public static <T> T getById(long id, Class<T> clazz) {
        return getStore().queryById(id, clazz);
    }

    public static <T> T getByKey(String key, Class<T> clazz) {
        return getStore().queryById(key, clazz);
    }

    public static <T> int countByFieldArgs(Class<T> clazz, String field, Object[] args) {
        return getStore().queryCount(clazz, WhereBuilder.create(clazz, field + "=?", args));
    }

    public static <T> int countByFieldValues(Class<T> clazz, String field, String[] args) {
        return getStore().queryCount(clazz, WhereBuilder.create(clazz, field + "=?", args));
    }

    public static int countObject(Object obj) {
        return getStore().countByKey(obj);
    }

    public static <T> int countAll(Class<T> type) {
        return getStore().queryCount(type);
    }

    @SuppressLint("NewApi")
    public void close() {
        // store is not cleared here, so a later getStore returns this same object rather than
        // opening a new one.
        if (store != null) {
            store.close();
        }
    }
}
