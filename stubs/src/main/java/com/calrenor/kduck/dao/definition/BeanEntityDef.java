// Stand-in for the kduck framework's entity definition: one table's columns, each under its
// attribute name in lower camel case (FIELD_ID is fieldId), and its primary key.
package com.calrenor.kduck.dao.definition;

import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public class BeanEntityDef {

    private final String tableName;

    /**
     * Attribute name to column name, in the table's column order.
     */
    private final Map<String, String> columns;

    private final String pkColumn;

    private final JdbcTemplate jdbcTemplate;

    public BeanEntityDef(String tableName, Map<String, String> columns, String pkColumn, JdbcTemplate jdbcTemplate) {
        this.tableName = tableName;
        this.columns = columns;
        this.pkColumn = pkColumn;
        this.jdbcTemplate = jdbcTemplate;
    }

    public static String attributeName(String column) {
        StringBuilder name = new StringBuilder();
        for (String part : column.toLowerCase().split("_")) {
            name.append(name.length() == 0 || part.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }

    public String getTableName() {
        return tableName;
    }

    public Map<String, String> getColumns() {
        return columns;
    }

    public String getColumn(String attribute) {
        return columns.get(attribute);
    }

    public String getPkColumn() {
        return pkColumn;
    }

    public String getPkAttribute() {
        return attributeName(pkColumn);
    }

    /**
     * The database the table was read from.
     */
    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }
}
