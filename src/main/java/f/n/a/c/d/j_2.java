package f.n.a.c.d;

/**
 * where 条件: 语句里用 ?, 值另外传入
 */
public class j_2 {

    public final Class<?> clazz;
    public final String where;
    public final Object[] args;

    private j_2(Class<?> clazz, String where, Object[] args) {
        this.clazz = clazz;
        this.where = where;
        this.args = args;
    }

    public static j_2 h(Class<?> clazz, String where, Object[] args) {
        return new j_2(clazz, where, args);
    }
}
