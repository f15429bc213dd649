package f.n.a.c.d;

/**
 * where 条件: 语句里用 ?, 值另外传入
 */
public class WhereBuilder {

    public final Class<?> clazz;
    public final String where;
    public final Object[] args;

    private WhereBuilder(Class<?> clazz, String where, Object[] args) {
        this.clazz = clazz;
        this.where = where;
        this.args = args;
    }

    public static WhereBuilder create(Class<?> clazz, String where, Object[] args) {
        return new WhereBuilder(clazz, where, args);
    }
}
