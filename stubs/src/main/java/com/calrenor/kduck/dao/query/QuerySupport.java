// Stand-in for the kduck framework's QuerySupport: a built statement with its values as
// parameters.
package com.calrenor.kduck.dao.query;

public class QuerySupport {

    private final String sql;

    private final Object[] values;

    public QuerySupport(String sql, Object[] values) {
        this.sql = sql;
        this.values = values;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getValues() {
        return values;
    }
}
