// Stand-in for the kduck framework's BeanDefDepository: entity definitions read from the
// database's metadata, once a table.
package com.calrenor.kduck.dao.definition;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class BeanDefDepository {

    private final JdbcTemplate jdbcTemplate;

    private final Map<String, BeanEntityDef> entityDefs = new ConcurrentHashMap<>();

    public BeanDefDepository(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public BeanEntityDef getEntityDef(String tableName) {
        return entityDefs.computeIfAbsent(tableName.toUpperCase(), this::readEntityDef);
    }

    private BeanEntityDef readEntityDef(String tableName) {
        return jdbcTemplate.execute((ConnectionCallback<BeanEntityDef>) connection -> {
            DatabaseMetaData metaData = connection.getMetaData();
            Map<String, String> columns = new LinkedHashMap<>();
            try (ResultSet rs = metaData.getColumns(null, connection.getSchema(), tableName, null)) {
                while (rs.next()) {
                    String column = rs.getString("COLUMN_NAME");
                    columns.put(BeanEntityDef.attributeName(column), column);
                }
            }
            if (columns.isEmpty()) {
                throw new IllegalArgumentException("no table " + tableName);
            }
            String pkColumn = null;
            try (ResultSet rs = metaData.getPrimaryKeys(null, connection.getSchema(), tableName)) {
                if (rs.next()) {
                    pkColumn = rs.getString("COLUMN_NAME");
                }
            }
            return new BeanEntityDef(tableName, columns, pkColumn, jdbcTemplate);
        });
    }
}
