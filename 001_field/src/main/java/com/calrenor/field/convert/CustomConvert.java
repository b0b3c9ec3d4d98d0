/*
 * Plug-in contract for custom conversions: DataConvertService picks the implementation whose
 * supportCode matches a binding's support code.
 */
package com.calrenor.field.convert;

import com.calrenor.kduck.service.ValueMap;

public interface CustomConvert {
    String description();

    String supportCode();

    /**
     * 将uum数据中指定属性的值按字段配置转换
     */
    Object convert(ValueMap uumData, String uumFieldProperty, FieldConfig config);
}
