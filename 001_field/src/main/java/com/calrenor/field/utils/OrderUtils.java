package com.calrenor.field.utils;

import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.service.ValueMap;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 排序号工具: the order numbers of one table. A new row takes the number after the highest in
 * the table, and a drag sort exchanges the numbers of two rows.
 */
public class OrderUtils {

    /**
     * The number the first row of an empty table gets, and the step from the highest number to the
     * next.
     */
    public static final int defaultOrder = 1;

    private final int step;

    private final BeanEntityDef entityDef;

    private final String idName;

    private final String orderName;

    /**
     * idName and orderName are attribute names of the entity. The numbers span the whole table,
     * so typeName is not read.
     */
    public OrderUtils(int step, BeanEntityDef entityDef, String idName, String typeName, String orderName) {
        this.step = step;
        this.entityDef = entityDef;
        this.idName = idName;
        this.orderName = orderName;
    }

    /**
     * Gives the row the next order number and inserts it through add. The numbers of the other
     * rows stay as they are, so updateOrder is not needed here.
     */
    public void addUpdateOrderNumber(ValueMap valueMap, Consumer<ValueMap> add, BiConsumer<String, String> updateOrder) {
        Integer highest = jdbc().queryForObject("SELECT MAX(" + entityDef.getColumn(orderName) + ") FROM " + entityDef.getTableName(), Integer.class);
        valueMap.put(orderName, highest == null ? step : highest + step);
        add.accept(valueMap);
    }

    /**
     * Exchanges the order numbers of the rows with the two ids. Both rows must exist.
     */
    public void updateOrder(String id1, String id2, Object type) {
        String where = " WHERE " + entityDef.getColumn(idName) + " = ?";
        String select = "SELECT " + entityDef.getColumn(orderName) + " FROM " + entityDef.getTableName() + where;
        String update = "UPDATE " + entityDef.getTableName() + " SET " + entityDef.getColumn(orderName) + " = ?" + where;
        Integer order1 = jdbc().queryForObject(select, Integer.class, id1);
        Integer order2 = jdbc().queryForObject(select, Integer.class, id2);
        jdbc().update(update, order2, id1);
        jdbc().update(update, order1, id2);
    }

    private JdbcTemplate jdbc() {
        return entityDef.getJdbcTemplate();
    }
}
