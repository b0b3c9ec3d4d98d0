/*
 * Turns a date string read from a ValueMap into a Date, accepting month/day/year with a time of
 * day or month/day/year alone, and yields null when the value is empty or fits neither pattern.
 */
package com.calrenor.field.convert.impl;

import com.calrenor.field.convert.CustomConvert;
import com.calrenor.field.convert.FieldConfig;
import com.calrenor.kduck.service.ValueMap;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * @description: UumBirthdayDateConvert
 * [MM/dd/yyyy HH:mm:ss]日期类型转换处理
 **/
@Component
public class UumBirthdayDateConvert implements CustomConvert {
    @Override
    public String description() {
        return "日期类型转换（MM/dd/yyyy HH:mm:ss）";
    }

    @Override
    public String supportCode() {
        return "UumBirthdayDateConvert";
    }

    @Override
    public Object convert(ValueMap uumData, String uumFieldProperty, FieldConfig config) {
        String birthday = uumData.getValueAsString(uumFieldProperty);
        if(StringUtils.isEmpty(birthday)){
            return null;
        }else{
            try {
                // DateUtils.parseDate tries the patterns in order, so "03/15/1990 08:30:00"
                // matches the first and "03/15/1990" the second; any parse failure lands in the
                // catch and returns null.
                return DateUtils.parseDate(birthday,"MM/dd/yyyy HH:mm:ss","MM/dd/yyyy");
            }catch (Exception e){
                return null;
            }
        }
    }
}
