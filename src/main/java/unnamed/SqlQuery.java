package unnamed;

/** An SQL query and its bound arguments (null for none). */
public class SqlQuery {
    public final String sql;
    public final Object[] args;

    public SqlQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }
}
