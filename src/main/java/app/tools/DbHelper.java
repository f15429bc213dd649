package app.tools;

import android.annotation.SuppressLint;

import f.d.a.k.AppContext;
import f.n.a.b_2;
import f.n.a.c.d.e_2;
import f.n.a.c.d.j_2;

import java.util.Collection;
import java.util.List;

/**
 * 数据库单例
 */
public class DbHelper {

    /**
     * Volatile so that a thread reading a non-null value outside the lock sees a fully set-up
     * store.
     */
    public static volatile b_2 boxStore;

    public static b_2 getStore() {
        if (boxStore == null) {
            synchronized (DbHelper.class) {
                // Second check inside the lock stops two threads that both saw null from opening
                // the store twice.
                if (boxStore == null) {
                    boxStore = b_2.q1(AppContext.getApplication(), "box.db");
                    boxStore.t1(true);
                }
            }
        }
        return boxStore;
    }

    // --- CRUD ---

    public static <T> long putCollection(Collection<T> collection, f.n.a.c.g.b_2 mode) {
        return getStore().a0(collection, mode);
    }

    public static <T> long putList(List<T> list, f.n.a.c.g.b_2 mode) {
        return getStore().a0(list, mode);
    }

    public static <T> List<T> queryAll(Class<T> clazz) {
        return getStore().m(clazz);
    }

    public static <T> List<T> queryLike(Class<T> clazz, String field, Object[] args) {
        return getStore().e0(new e_2<>(clazz).v(field + " LIKE ?", args));
    }

    public static <T> List<T> queryEquals(Class<T> clazz, String field, Object[] args) {
        return getStore().e0(new e_2<>(clazz).v(field + "=?", args));
    }

    /**
     * args must hold at least two entries. args[0] and args[1] are the two ends used by the query.
     */
    public static <T> List<T> queryRange(Class<T> clazz, String field, String[] args) {
        e_2<T> query = new e_2<>(clazz);
        query.C(field, args[0]);
        query.y();
        query.E(field, args[1]);
        query.A();
        query.B(field, args[0]);
        query.A();
        query.B(field, args[1]);
        return getStore().e0(query);
    }

    public static <T> List<T> queryPaged(Class<T> clazz, String field, int offset, String limit) {
        return getStore().e0(new e_2<>(clazz)
                .B(field, offset)
                .s(limit));
    }

    public static <T> int removeAll(List<T> list) {
        return getStore().z0(list);
    }

    public static <T> int putAll(List<T> list) {
        return getStore().U(list);
    }

    public static <T> int saveAll(List<T> list, f.n.a.c.g.b_2 mode) {
        return getStore().W(list, mode);
    }

    public static <T> int replaceOne(T obj) {
        return getStore().I0(obj, f.n.a.c.g.b_2.Replace);
    }

    /**
     * Inserts from different threads are serialised on DbHelper.class, the same lock that guards
     * store creation.
     */
    public static synchronized <T> long insertOne(T obj) {
        return getStore().l(obj);
    }

    public static <T> T getById(long id, Class<T> clazz) {
        return getStore().B0(id, clazz);
    }

    public static <T> T getByKey(String key, Class<T> clazz) {
        return getStore().k(key, clazz);
    }

    public static <T> int countByFieldArgs(Class<T> clazz, String field, Object[] args) {
        return getStore().s0(clazz, j_2.h(clazz, field + "=?", args));
    }

    public static <T> int countByFieldValues(Class<T> clazz, String field, String[] args) {
        return getStore().s0(clazz, j_2.h(clazz, field + "=?", args));
    }

    public static int countObject(Object obj) {
        return getStore().a(obj);
    }

    public static <T> int countAll(Class<T> type) {
        return getStore().V0(type);
    }

    @SuppressLint("NewApi")
    public void close() {
        if (boxStore != null) {
            boxStore.close();
        }
    }
}
