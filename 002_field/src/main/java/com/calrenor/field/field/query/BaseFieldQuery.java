/*
 * Builds the paged list query for base field records. createQuery binds a SelectBuilder to the
 * entity definition registered under BaseFieldService.TABLE_CODE and to the caller's parameter
 * map, adds one equality condition per column and sets up a dynamic ORDER BY.
 * BaseFieldServiceImpl.listBaseField gets this creator by class.
 */
package com.calrenor.field.field.query;

import com.calrenor.field.field.service.BaseFieldService;
import com.calrenor.kduck.dao.definition.BeanDefDepository;
import com.calrenor.kduck.dao.query.QueryCreator;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class BaseFieldQuery implements QueryCreator {
    /**
     * Returns the fixed code "listBaseField", which identifies this creator through the
     * QueryCreator contract.
     */
    @Override
    public String queryCode() {
        return "listBaseField";
    }

    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // Each and() pairs a column with the paramMap key that supplies its value, compared with
        // EQUALS; for example paramMap groupType="user" feeds the GROUP_TYPE condition. Each
        // mapping() pairs a column with the parameter that asks for sorting on it, such as
        // orderNumSort for ORDER_NUM.
        SelectBuilder sqlBuilder = new SelectBuilder(beanDefDepository.getEntityDef(BaseFieldService.TABLE_CODE), paramMap);

        //动态组装where条件sql-start
        sqlBuilder.where()
            .and("FIELD_ID", ConditionBuilder.ConditionType.EQUALS, "fieldId")
            .and("GROUP_TYPE", ConditionBuilder.ConditionType.EQUALS, "groupType")
            .and("TABLE_NAME", ConditionBuilder.ConditionType.EQUALS, "tableName")
            .and("FIELD_PROPERTY", ConditionBuilder.ConditionType.EQUALS, "fieldProperty")
            .and("FIELD_TITLE", ConditionBuilder.ConditionType.EQUALS, "fieldTitle")
            .and("FIELD_TYPE", ConditionBuilder.ConditionType.EQUALS, "fieldType")
            .and("DICT_CODE", ConditionBuilder.ConditionType.EQUALS, "dictCode")
            .and("IS_UNIQUE", ConditionBuilder.ConditionType.EQUALS, "isUnique")
            .and("IS_REQUIRED", ConditionBuilder.ConditionType.EQUALS, "isRequired")
            .and("ACTIVE_STATE", ConditionBuilder.ConditionType.EQUALS, "activeState")
            .and("ORDER_NUM", ConditionBuilder.ConditionType.EQUALS, "orderNum")
            .orderByDynamic()
            .mapping("FIELD_ID", "fieldIdSort")
            .mapping("GROUP_TYPE", "groupTypeSort")
            .mapping("TABLE_NAME", "tableNameSort")
            .mapping("FIELD_PROPERTY", "fieldPropertySort")
            .mapping("FIELD_TITLE", "fieldTitleSort")
            .mapping("FIELD_TYPE", "fieldTypeSort")
            .mapping("DICT_CODE", "dictCodeSort")
            .mapping("IS_UNIQUE", "isUniqueSort")
            .mapping("IS_REQUIRED", "isRequiredSort")
            .mapping("ACTIVE_STATE", "activeStateSort")
            .mapping("ORDER_NUM", "orderNumSort");

        // A new builder is made on every call, so no query state carries over between requests.
        return sqlBuilder.build();
    }
}
