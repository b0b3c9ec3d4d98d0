// Stand-in for the kduck framework's DefaultService, the base of the project's services: reads
// and writes the rows of a table by its entity definition, through Spring's JdbcTemplate. Rows
// come back keyed by attribute names.
package com.calrenor.kduck.service;

import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.ObjectUtils;

public class DefaultService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private BeanDefDepository beanDefDepository;

    @Autowired
    private ApplicationContext applicationContext;

    public BeanEntityDef getEntityDef(String tableName) {
        return beanDefDepository.getEntityDef(tableName);
    }

    public QuerySupport getQuery(Class<? extends QueryCreator> queryCreator, Map<String, Object> paramMap) {
        return applicationContext.getBean(queryCreator).createQuery(paramMap, beanDefDepository);
    }

    /**
     * Every row is listed; page is not applied.
     */
    public ValueMapList list(QuerySupport query, Page page) {
        ValueMapList rows = new ValueMapList();
        rows.addAll(jdbcTemplate.query(query.getSql(), this::toValueMap, query.getValues()));
        return rows;
    }

    public <T> List<T> listForBean(QuerySupport query, Function<Map, T> bean) {
        return list(query, null).convertList(bean);
    }

    /**
     * The first row, or null when no row matches.
     */
    public <T> T getForBean(QuerySupport query, Function<Map, T> bean) {
        ValueMapList rows = list(query, null);
        return rows.isEmpty() ? null : rows.get(0).convert(bean);
    }

    public ValueMap get(String tableName, Object id) {
        return getForBean(tableName, id, ValueMap::new);
    }

    public <T> T getForBean(String tableName, Object id, Function<Map, T> bean) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        String sql = "SELECT * FROM " + entityDef.getTableName() + " WHERE " + entityDef.getPkColumn() + " = ?";
        return getForBean(new QuerySupport(sql, new Object[]{id}), bean);
    }

    /**
     * With newId, a new primary key is generated and put into the map before the insert.
     */
    public Object add(String tableName, Map<String, Object> valueMap, boolean newId) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        if (newId) {
            valueMap.put(entityDef.getPkAttribute(), newId());
        }
        insert(entityDef, Collections.singletonList(valueMap));
        return valueMap.get(entityDef.getPkAttribute());
    }

    /**
     * Each row without a primary key gets a new one.
     */
    public void batchAdd(String tableName, List<? extends Map<String, Object>> valueMaps) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        for (Map<String, Object> valueMap : valueMaps) {
            if (ObjectUtils.isEmpty(valueMap.get(entityDef.getPkAttribute()))) {
                valueMap.put(entityDef.getPkAttribute(), newId());
            }
        }
        insert(entityDef, valueMaps);
    }

    /**
     * Updates the row with the map's primary key, setting only the columns whose attributes the
     * map holds.
     */
    public int update(String tableName, Map<String, Object> valueMap) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        valueMap.forEach((attribute, value) -> {
            String column = entityDef.getColumn(attribute);
            if (column != null && !column.equals(entityDef.getPkColumn())) {
                sets.add(column + " = ?");
                values.add(value);
            }
        });
        values.add(valueMap.get(entityDef.getPkAttribute()));
        return jdbcTemplate.update("UPDATE " + entityDef.getTableName() + " SET " + String.join(", ", sets)
                + " WHERE " + entityDef.getPkColumn() + " = ?", values.toArray());
    }

    public int delete(String tableName, String[] ids) {
        BeanEntityDef entityDef = getEntityDef(tableName);
        return jdbcTemplate.update("DELETE FROM " + entityDef.getTableName() + " WHERE " + entityDef.getPkColumn()
                + " IN (" + String.join(",", Collections.nCopies(ids.length, "?")) + ")", (Object[]) ids);
    }

    public int executeUpdate(QuerySupport query) {
        return jdbcTemplate.update(query.getSql(), query.getValues());
    }

    private void insert(BeanEntityDef entityDef, List<? extends Map<String, Object>> valueMaps) {
        Map<String, String> columns = entityDef.getColumns();
        String sql = "INSERT INTO " + entityDef.getTableName() + " (" + String.join(", ", columns.values())
                + ") VALUES (" + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        List<Object[]> rows = new ArrayList<>();
        for (Map<String, Object> valueMap : valueMaps) {
            rows.add(columns.keySet().stream().map(valueMap::get).toArray());
        }
        jdbcTemplate.batchUpdate(sql, rows);
    }

    private ValueMap toValueMap(ResultSet rs, int rowNum) throws SQLException {
        ValueMap row = new ValueMap();
        ResultSetMetaData metaData = rs.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            row.put(BeanEntityDef.attributeName(metaData.getColumnLabel(i)), JdbcUtils.getResultSetValue(rs, i));
        }
        return row;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
