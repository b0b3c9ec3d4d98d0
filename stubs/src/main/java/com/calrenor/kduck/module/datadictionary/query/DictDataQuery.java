// Stand-in for the kduck framework's dictionary query: the dictionaries of dict_data by dictCode.
package com.calrenor.kduck.module.datadictionary.query;

import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DictDataQuery implements QueryCreator {

    @Override
    public String queryCode() {
        return "listDictData";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef("dict_data"), paramMap);
        sqlBuilder.where().and("DICT_CODE", ConditionBuilder.ConditionType.EQUALS, "dictCode");
        return sqlBuilder.build();
    }
}
