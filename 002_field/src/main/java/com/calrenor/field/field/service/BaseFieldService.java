/*
 * Declares the base field service contract and its shared constants: the table code used to look
 * up the entity definition, active-state values 1 and 0, the group types and the field type codes.
 */
package com.calrenor.field.field.service;

import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

public interface BaseFieldService {
    /**
     * BaseFieldQuery and BaseFieldServiceImpl both use this key to fetch the entity definition.
     */
    String TABLE_CODE = "base_field";

    Integer ACTIVE_STATE_YES = 1;

    Integer ACTIVE_STATE_NO = 0;

    String GROUP_TYPE_USER = "user";

    String GROUP_TYPE_ORG = "org";

    String FIELD_TYPE_TEXT = "text";

    String FIELD_TYPE_INTEGER = "INTEGER";

    String FIELD_TYPE_NUMBER = "NUMBER";

    String FIELD_TYPE_DATE = "DATE";

    String FIELD_TYPE_BD = "BD";

    public ValueMapList listBaseField(ValueMap parameterMap, Page page);

    void addBaseField(BaseField baseField);

    void updateOrder(String fieldId1, String fieldId2);
}
