package f.n.a.c.d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查询条件构造: where 语句里用 ?, 值放在 args 里
 */
public class QueryBuilder<T> {

    public final Class<T> clazz;
    public final StringBuilder where = new StringBuilder();
    public final List<Object> args = new ArrayList<>();
    public String limit;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** where 语句 */
    public QueryBuilder<T> where(String where, Object[] args) {
        this.where.setLength(0);
        this.where.append(where);
        this.args.clear();
        if (args != null) {
            this.args.addAll(Arrays.asList(args));
        }
        return this;
    }

    private QueryBuilder<T> append(String field, String op, Object value) {
        where.append(field).append(op).append('?');
        args.add(value);
        return this;
    }

    /** field > value */
    public QueryBuilder<T> whereGreaterThan(String field, Object value) {
        return append(field, ">", value);
    }

    /** field < value */
    public QueryBuilder<T> whereLessThan(String field, Object value) {
        return append(field, "<", value);
    }

    /** field = value */
    public QueryBuilder<T> whereEquals(String field, Object value) {
        return append(field, "=", value);
    }

    /** AND */
    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    /** OR */
    public QueryBuilder<T> whereAppendOr() {
        where.append(" OR ");
        return this;
    }

    /** LIMIT */
    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }
}
