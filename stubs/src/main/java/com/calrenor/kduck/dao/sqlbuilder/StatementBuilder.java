// Stand-in for the kduck framework's statement builders: one statement on one table with the
// dynamic conditions of a ConditionBuilder.
package com.calrenor.kduck.dao.sqlbuilder;

import com.calrenor.kduck.dao.query.QuerySupport;

import java.util.Map;

public abstract class StatementBuilder {

    private final String statement;

    private final ConditionBuilder where;

    StatementBuilder(String statement, Map<String, Object> paramMap) {
        this.statement = statement;
        this.where = new ConditionBuilder(paramMap);
    }

    public ConditionBuilder where() {
        return where;
    }

    public QuerySupport build() {
        return new QuerySupport(statement + where.toSql(), where.getValues());
    }
}
