package f.n.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import f.n.a.c.d.QueryBuilder;
import f.n.a.c.d.WhereBuilder;
import f.n.a.c.g.ConflictAlgorithm;
import orm.annotation.Ignore;
import orm.annotation.PrimaryKey;
import orm.annotation.Table;
import orm.enums.PrimaryKeyMode;

/**
 * 对象数据库: 每个类一张表 (表名取 @Table), 每个基本类型/String 字段一列, @PrimaryKey 字段为主键,
 * @Ignore 字段和其它类型的字段不存. 所有值都以参数传给 SQL.
 */
public class OrmDatabase {

    private static final String TAG = "orm";

    private final SQLiteDatabase db;
    private final Set<Class<?>> createdTables = new HashSet<>();
    private final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private boolean debug;

    private OrmDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** 打开 (或创建) 数据库 */
    public static OrmDatabase open(Context context, String name) {
        return new OrmDatabase(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    /** 打印 SQL 日志 */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    // --- 表结构 ---

    private static String tableOf(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.value() : clazz.getSimpleName();
    }

    private static boolean isStored(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class;
    }

    private synchronized List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = fieldCache.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class) || !isStored(f.getType())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            fieldCache.put(clazz, fields);
        }
        return fields;
    }

    private Field keyOf(Class<?> clazz) {
        for (Field f : fieldsOf(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static boolean isAuto(Field key) {
        return key != null && key.getAnnotation(PrimaryKey.class).value() == PrimaryKeyMode.AUTO_INCREMENT;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private synchronized void ensureTable(Class<?> clazz) {
        if (createdTables.contains(clazz)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableOf(clazz)).append(" (");
        Field key = keyOf(clazz);
        boolean first = true;
        for (Field f : fieldsOf(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
            if (f == key) {
                sql.append(isAuto(key) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        log(sql.toString());
        db.execSQL(sql.toString());
        createdTables.add(clazz);
    }

    private void log(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    // --- 对象 <-> 行 ---

    private ContentValues valuesOf(Object obj, boolean skipAutoKey) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        Field key = keyOf(obj.getClass());
        for (Field f : fieldsOf(obj.getClass())) {
            Object v = f.get(obj);
            if (f == key && skipAutoKey && isAuto(key) && v instanceof Number && ((Number) v).longValue() == 0) {
                continue;
            }
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Boolean) {
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(f.getName(), ((Number) v).longValue());
            } else {
                values.put(f.getName(), v.toString());
            }
        }
        return values;
    }

    private static void setKey(Field key, Object obj, long id) throws IllegalAccessException {
        Class<?> t = key.getType();
        if (t == int.class || t == Integer.class) {
            key.set(obj, (int) id);
        } else if (t == long.class || t == Long.class) {
            key.set(obj, id);
        }
    }

    /** 用参数最少的构造方法建对象 (参数传默认值), 字段随后从行里取 */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> clazz) throws Exception {
        Constructor<?> best = null;
        for (Constructor<?> c : clazz.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultOf(types[i]);
        }
        return (T) best.newInstance(args);
    }

    private static Object defaultOf(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == char.class) return (char) 0;
        if (t == byte.class) return (byte) 0;
        if (t == short.class) return (short) 0;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        return null;
    }

    private <T> T read(Cursor cursor, Class<T> clazz) throws Exception {
        T obj = newInstance(clazz);
        for (Field f : fieldsOf(clazz)) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0) {
                continue;
            }
            Class<?> t = f.getType();
            if (cursor.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(obj, null);
                }
            } else if (t == String.class) {
                f.set(obj, cursor.getString(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(obj, cursor.getLong(i) != 0);
            } else if (t == int.class || t == Integer.class) {
                f.set(obj, cursor.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(obj, cursor.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(obj, cursor.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                f.set(obj, (byte) cursor.getInt(i));
            } else if (t == float.class || t == Float.class) {
                f.set(obj, cursor.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(obj, cursor.getDouble(i));
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(i);
                f.set(obj, s.isEmpty() ? (char) 0 : s.charAt(0));
            }
        }
        return obj;
    }

    private static String[] toArgs(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            out[i] = a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a);
        }
        return out;
    }

    private <T> List<T> select(Class<T> clazz, String where, Object[] args, String limit) {
        ensureTable(clazz);
        List<T> list = new ArrayList<>();
        log("SELECT " + tableOf(clazz) + " WHERE " + where);
        Cursor cursor = db.query(tableOf(clazz), null, where, toArgs(args), null, null, null, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(read(cursor, clazz));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private int count(Class<?> clazz, String where, Object[] args) {
        ensureTable(clazz);
        return (int) DatabaseUtils.queryNumEntries(db, tableOf(clazz), where, toArgs(args));
    }

    // --- 写 ---

    /** 插入一个对象, 返回行号; 自增主键写回对象 */
    public long insert(Object obj) {
        return insert(obj, ConflictAlgorithm.None);
    }

    private long insert(Object obj, ConflictAlgorithm conflict) {
        if (obj == null) {
            return -1;
        }
        ensureTable(obj.getClass());
        try {
            long id = db.insertWithOnConflict(tableOf(obj.getClass()), null, valuesOf(obj, true), conflict.algorithm);
            Field key = keyOf(obj.getClass());
            if (id != -1 && isAuto(key)) {
                setKey(key, obj, id);
            }
            return id;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** 按冲突方式插入一个对象, 返回插入的行数 */
    public <T> int insertWithConflict(T obj, ConflictAlgorithm conflict) {
        return insert(obj, conflict) == -1 ? 0 : 1;
    }

    /** 按冲突方式插入一组对象, 返回插入的个数 */
    public <T> long insertAll(Collection<T> collection, ConflictAlgorithm conflict) {
        long n = 0;
        if (collection != null) {
            for (T obj : collection) {
                n += insertWithConflict(obj, conflict);
            }
        }
        return n;
    }

    /** 插入一组对象 */
    public <T> int insertAll(List<T> list) {
        return (int) insertAll(list, ConflictAlgorithm.None);
    }

    /** 按主键更新一组对象, 返回更新的行数 */
    public <T> int updateAll(List<T> list, ConflictAlgorithm conflict) {
        int n = 0;
        if (list == null) {
            return 0;
        }
        for (T obj : list) {
            Field key = keyOf(obj.getClass());
            if (key == null) {
                continue;
            }
            ensureTable(obj.getClass());
            try {
                n += db.updateWithOnConflict(tableOf(obj.getClass()), valuesOf(obj, false),
                        key.getName() + "=?", toArgs(new Object[]{key.get(obj)}), conflict.algorithm);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return n;
    }

    /** 按主键删除一组对象, 返回删除的行数 */
    public <T> int deleteAll(List<T> list) {
        int n = 0;
        if (list == null) {
            return 0;
        }
        for (T obj : list) {
            Field key = keyOf(obj.getClass());
            if (key == null) {
                continue;
            }
            ensureTable(obj.getClass());
            try {
                n += db.delete(tableOf(obj.getClass()), key.getName() + "=?", toArgs(new Object[]{key.get(obj)}));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return n;
    }

    // --- 读 ---

    public <T> List<T> queryAll(Class<T> clazz) {
        return select(clazz, null, null, null);
    }

    public <T> List<T> query(QueryBuilder<T> query) {
        String where = query.where.length() == 0 ? null : query.where.toString();
        return select(query.clazz, where, query.args.toArray(), query.limit);
    }

    private <T> T byId(Object id, Class<T> clazz) {
        Field key = keyOf(clazz);
        if (key == null) {
            return null;
        }
        List<T> list = select(clazz, key.getName() + "=?", new Object[]{id}, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T queryById(long id, Class<T> clazz) {
        return byId(id, clazz);
    }

    public <T> T queryById(String id, Class<T> clazz) {
        return byId(id, clazz);
    }

    /** 满足条件的行数 */
    public <T> int queryCount(Class<T> clazz, WhereBuilder where) {
        return count(clazz, where.where, where.args);
    }

    /** 与该对象主键相同的行数 */
    public int countByKey(Object obj) {
        Field key = obj == null ? null : keyOf(obj.getClass());
        if (key == null) {
            return 0;
        }
        try {
            return count(obj.getClass(), key.getName() + "=?", new Object[]{key.get(obj)});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** 表中行数 */
    public <T> int queryCount(Class<T> clazz) {
        return count(clazz, null, null);
    }

    public void close() {
        db.close();
    }
}
