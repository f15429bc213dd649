package f.n.a.c.d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查询条件构造: where 语句里用 ?, 值放在 args 里
 */
public class e_2<T> {

    public final Class<T> clazz;
    public final StringBuilder where = new StringBuilder();
    public final List<Object> args = new ArrayList<>();
    public String limit;

    public e_2(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** where 语句 */
    public e_2<T> v(String where, Object[] args) {
        this.where.setLength(0);
        this.where.append(where);
        this.args.clear();
        if (args != null) {
            this.args.addAll(Arrays.asList(args));
        }
        return this;
    }

    private e_2<T> append(String field, String op, Object value) {
        where.append(field).append(op).append('?');
        args.add(value);
        return this;
    }

    /** field > value */
    public e_2<T> C(String field, Object value) {
        return append(field, ">", value);
    }

    /** field < value */
    public e_2<T> E(String field, Object value) {
        return append(field, "<", value);
    }

    /** field = value */
    public e_2<T> B(String field, Object value) {
        return append(field, "=", value);
    }

    /** AND */
    public e_2<T> y() {
        where.append(" AND ");
        return this;
    }

    /** OR */
    public e_2<T> A() {
        where.append(" OR ");
        return this;
    }

    /** LIMIT */
    public e_2<T> s(String limit) {
        this.limit = limit;
        return this;
    }
}
