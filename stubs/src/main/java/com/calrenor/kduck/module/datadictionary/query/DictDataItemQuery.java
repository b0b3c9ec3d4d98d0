// Stand-in for the kduck framework's dictionary item query: the items of dict_data_item by
// dictDataId and by a list of itemCodes.
package com.calrenor.kduck.module.datadictionary.query;

import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DictDataItemQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDictDataItem";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("dict_data_item"), paramMap);
        sqlBuilder.where()
                .and("DICT_DATA_ID", ConditionBuilder.ConditionType.EQUALS, "dictDataId")
                .and("ITEM_CODE", ConditionBuilder.ConditionType.IN, "itemCodes");
        return sqlBuilder.build();
    }
}
