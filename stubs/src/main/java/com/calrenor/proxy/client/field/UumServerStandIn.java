// Stand-in for the UUM server behind PdUumFieldService: UUM's fields are the rows of the table
// uum_field (base_field's columns), its dictionaries those of the data dictionary's tables.
package com.calrenor.proxy.client.field;

import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.module.datadictionary.service.DictDataItemService;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UumServerStandIn extends DefaultService implements PdUumFieldService {

    @Autowired
    private DictDataItemService dictDataItemService;

    /**
     * Filtered on each attribute that the parameters hold, sorted by orderNumSort.
     */
    @Override
    public List<BaseField> listField(ValueMap param) {
        BeanEntityDef entityDef = getEntityDef("uum_field");
        SelectBuilder sqlBuilder = new SelectBuilder(entityDef, param);
        ConditionBuilder where = sqlBuilder.where();
        entityDef.getColumns().forEach((attribute, column) -> where.and(column, ConditionBuilder.ConditionType.EQUALS, attribute));
        where.orderByDynamic().mapping(entityDef.getColumn("orderNum"), "orderNumSort");
        return listForBean(sqlBuilder.build(), BaseField::new);
    }

    @Override
    public DictData getDictData(String dictCode) {
        return dictDataItemService.getDictData(dictCode);
    }

    @Override
    public List<DictDataItem> getDictDataItemList(String dictCode) {
        return dictDataItemService.getDictDataItemList(dictCode);
    }
}
