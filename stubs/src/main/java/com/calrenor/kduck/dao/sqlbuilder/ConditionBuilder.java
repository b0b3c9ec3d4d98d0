// Stand-in for the kduck framework's ConditionBuilder: the dynamic where and order by of a
// statement. A condition is added only when the parameters hold a value under its key, and an
// order only when they hold asc or desc under its sort key.
package com.calrenor.kduck.dao.sqlbuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConditionBuilder {

    public enum ConditionType {
        EQUALS, NOT_EQUALS, IN
    }

    private final Map<String, Object> paramMap;

    private final List<String> conditions = new ArrayList<>();

    private final List<Object> values = new ArrayList<>();

    private final List<String> orders = new ArrayList<>();

    ConditionBuilder(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    /**
     * IN takes a collection of values.
     */
    public ConditionBuilder and(String column, ConditionType type, String paramKey) {
        Object value = paramMap.get(paramKey);
        if (value == null || "".equals(value) || value instanceof Collection && ((Collection<?>) value).isEmpty()) {
            return this;
        }
        if (type == ConditionType.IN) {
            Collection<?> items = (Collection<?>) value;
            conditions.add(column + " IN (" + String.join(",", Collections.nCopies(items.size(), "?")) + ")");
            values.addAll(items);
        } else {
            conditions.add(column + (type == ConditionType.EQUALS ? " = ?" : " <> ?"));
            values.add(value);
        }
        return this;
    }

    public OrderBuilder orderByDynamic() {
        return new OrderBuilder();
    }

    String toSql() {
        return (conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions))
                + (orders.isEmpty() ? "" : " ORDER BY " + String.join(", ", orders));
    }

    Object[] getValues() {
        return values.toArray();
    }

    public class OrderBuilder {

        public OrderBuilder mapping(String column, String sortKey) {
            Object direction = paramMap.get(sortKey);
            if ("asc".equalsIgnoreCase(String.valueOf(direction)) || "desc".equalsIgnoreCase(String.valueOf(direction))) {
                orders.add(column + " " + direction.toString().toUpperCase());
            }
            return this;
        }
    }
}
