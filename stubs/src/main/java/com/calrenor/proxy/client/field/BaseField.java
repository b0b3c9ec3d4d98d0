// Stand-in for UUM's client (not served): one field of UUM, with base_field's attributes.
package com.calrenor.proxy.client.field;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class BaseField extends ValueMap {

    public BaseField(Map map) {
        super(map);
    }

    public String getFieldId() {
        return getValueAsString("fieldId");
    }

    public String getDictCode() {
        return getValueAsString("dictCode");
    }
}
