/*
 * Builds the SELECT over the base_field_dict_link table that BaseFieldDictLinkServiceImpl uses to
 * list dictionary links. Each where condition ties one column to the parameter key named by a
 * BaseFieldDictLink constant, and the conditions are joined with AND. Each order-by mapping ties a
 * column to its own sort key, so callers can filter and sort on any mix of the five columns.
 */
package com.calrenor.field.bind.fieldDictLink.query;

import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLink;
import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLinkService;
import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BaseFieldDictLinkQuery implements QueryCreator{

    @Override
    public String queryCode(){
        return "listBaseFieldDictLink";
    }
    
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository){
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(BaseFieldDictLinkService.TABLE_CODE),paramMap);
        // Unlike the field-bind query, this one has no IN condition, so each column can only be
        // matched against a single value.
        sqlBuilder.where()
                .and("DICT_LINK_ID", ConditionBuilder.ConditionType.EQUALS,BaseFieldDictLink.DICT_LINK_ID)
                .and("DICT_CODE", ConditionBuilder.ConditionType.EQUALS,BaseFieldDictLink.DICT_CODE)
                .and("ITEM_CODE", ConditionBuilder.ConditionType.EQUALS,BaseFieldDictLink.ITEM_CODE)
                .and("LINK_DICT_CODE", ConditionBuilder.ConditionType.EQUALS,BaseFieldDictLink.LINK_DICT_CODE)
                .and("LINK_ITEM_CODE", ConditionBuilder.ConditionType.EQUALS,BaseFieldDictLink.LINK_ITEM_CODE)
        .orderByDynamic()
                .mapping("DICT_LINK_ID","dictLinkIdSort")
                .mapping("DICT_CODE","dictCodeSort")
                .mapping("ITEM_CODE","itemCodeSort")
                .mapping("LINK_DICT_CODE","linkDictCodeSort")
                .mapping("LINK_ITEM_CODE","linkItemCodeSort");
        return sqlBuilder.build();
    }

}
