// Stand-in for the kduck framework's DeleteBuilder: deletes the rows of one table.
package com.calrenor.kduck.dao.sqlbuilder;

import com.calrenor.kduck.dao.definition.BeanEntityDef;

import java.util.Map;

public class DeleteBuilder extends StatementBuilder {

    public DeleteBuilder(BeanEntityDef entityDef, Map<String, Object> paramMap) {
        super("DELETE FROM " + entityDef.getTableName(), paramMap);
    }
}
