/*
 * Builds the SELECT over the base_field_bind table that BaseFieldBindServiceImpl uses to list
 * field bindings. createQuery receives the caller's parameter map. Each where condition ties a
 * column to a key in that map, and each order-by mapping ties a column to a sort key, so callers
 * must spell these keys exactly as the BaseFieldBind constants and the literal keys here do.
 */
package com.calrenor.field.bind.fieldBind.query;

import com.calrenor.field.bind.fieldBind.service.BaseFieldBind;
import com.calrenor.field.bind.fieldBind.service.BaseFieldBindService;
import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BaseFieldBindQuery implements QueryCreator{

    @Override
    public String queryCode(){
        return "listBaseFieldBind";
    }
    
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository){
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(BaseFieldBindService.TABLE_CODE),paramMap);
        // FIELD_ID is matched twice: once against the single value under fieldId and once against
        // the collection under fieldIds, so one parameter map can filter by either form.
        sqlBuilder.where()
                .and("FIELD_ID", ConditionBuilder.ConditionType.EQUALS,BaseFieldBind.FIELD_ID)
                .and("FIELD_ID", ConditionBuilder.ConditionType.IN,"fieldIds")
                .and("UUM_FIELD_ID", ConditionBuilder.ConditionType.EQUALS,BaseFieldBind.UUM_FIELD_ID)
                .and("CONVERT_TYPE", ConditionBuilder.ConditionType.EQUALS,BaseFieldBind.CONVERT_TYPE)
                .and("SUPPORT_CODE", ConditionBuilder.ConditionType.EQUALS,BaseFieldBind.SUPPORT_CODE)
        .orderByDynamic()
                .mapping("FIELD_ID","fieldIdSort")
                .mapping("UUM_FIELD_ID","uumFieldIdSort")
                .mapping("CONVERT_TYPE","convertTypeSort")
                .mapping("SUPPORT_CODE","supportCodeSort");
        return sqlBuilder.build();
    }

}
