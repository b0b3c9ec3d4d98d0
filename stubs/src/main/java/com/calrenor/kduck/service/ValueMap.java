// Stand-in for the kduck framework's ValueMap (the framework is not served): a record held as a
// map of attribute names to values, read back as the type asked for.
package com.calrenor.kduck.service;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.time.DateUtils;

public class ValueMap extends HashMap<String, Object> {

    public ValueMap() {
    }

    public ValueMap(Map map) {
        super(map);
    }

    public void setValue(String name, Object value) {
        put(name, value);
    }

    public String getValueAsString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public Integer getValueAsInteger(String name) {
        Object value = get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return isBlank(value) ? null : Integer.valueOf(value.toString().trim());
    }

    public Double getValueAsDouble(String name) {
        Object value = get(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return isBlank(value) ? null : Double.valueOf(value.toString().trim());
    }

    /**
     * A String is read as yyyy-MM-dd HH:mm:ss or yyyy-MM-dd.
     */
    public Date getValueAsDate(String name) {
        Object value = get(name);
        if (value instanceof Date) {
            return (Date) value;
        }
        if (isBlank(value)) {
            return null;
        }
        try {
            return DateUtils.parseDateStrictly(value.toString().trim(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (ParseException e) {
            throw new IllegalArgumentException(name + " is not a date: " + value, e);
        }
    }

    public <T> T convert(Function<Map, T> bean) {
        return bean.apply(this);
    }

    private static boolean isBlank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }
}
