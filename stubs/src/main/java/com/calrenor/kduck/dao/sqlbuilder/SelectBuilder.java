// Stand-in for the kduck framework's SelectBuilder: selects the rows of one table.
package com.calrenor.kduck.dao.sqlbuilder;

import com.calrenor.kduck.dao.definition.BeanEntityDef;

import java.util.Map;

public class SelectBuilder extends StatementBuilder {

    public SelectBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        super("SELECT * FROM " + entityDef.getTableName(), paramMap);
    }
}
