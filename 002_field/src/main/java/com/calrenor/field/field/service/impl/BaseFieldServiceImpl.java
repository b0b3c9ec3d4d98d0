/*
 * Implements BaseFieldService on top of DefaultService. Listing runs BaseFieldQuery through the
 * paged list call. Adding stores the record, and when it has no order number it lets OrderUtils
 * place it. Reordering goes through an OrderUtils built fresh from the base_field entity
 * definition.
 */
package com.calrenor.field.field.service.impl;

import com.calrenor.field.field.query.BaseFieldQuery;
import com.calrenor.field.field.service.BaseField;
import com.calrenor.field.field.service.BaseFieldService;
import com.calrenor.field.utils.OrderUtils;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class BaseFieldServiceImpl extends DefaultService implements BaseFieldService {

    @Override
    public ValueMapList listBaseField(ValueMap parameterMap, Page page) {
        QuerySupport queryBean = super.getQuery(BaseFieldQuery.class, parameterMap);
        return super.list(queryBean, page);
    }

    @Override
    public void addBaseField(BaseField baseField) {
        // Spring's StringUtils.isEmpty is true for null or ""; for the Integer orderNum only null
        // takes the OrderUtils path. Its callbacks do the insert and call updateOrder with two
        // field ids.
        if (StringUtils.isEmpty(baseField.getOrderNum())) {
            getOrderUtils().addUpdateOrderNumber(baseField, (entity) -> {
                super.add(TABLE_CODE, baseField, StringUtils.isEmpty(baseField.getFieldId()));
            }, (fieldId1, fieldId2) -> {
                updateOrder(fieldId1, fieldId2);
            });
        } else {
            // The last argument is true exactly when no fieldId is set, whether it is null or "".
            super.add(TABLE_CODE, baseField, StringUtils.isEmpty(baseField.getFieldId()));
        }
    }

    @Override
    @Transactional(
            rollbackFor = {Exception.class}
    )
    public void updateOrder(String fieldId1, String fieldId2) {
        this.getOrderUtils().updateOrder(fieldId1, fieldId2, null);
    }

    private OrderUtils getOrderUtils() {
        BeanEntityDef entityDef = super.getEntityDef(TABLE_CODE);
        // A new OrderUtils is built on every call from the current entity definition, so no
        // ordering state is kept in the service.
        return new OrderUtils(OrderUtils.defaultOrder, entityDef, "fieldId", "fieldType", "orderNum");
    }
}
