/*
 * Typed view of one base_field_bind row or filter, stored as key/value entries in the inherited
 * ValueMap. Each setter and getter reads or writes the entry under one of the key constants, and
 * those constants are also the parameter names BaseFieldBindQuery filters on.
 */
package com.calrenor.field.bind.fieldBind.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class BaseFieldBind extends ValueMap{
    /**
     * Named convertType values. setConvertType does not check against them and stores any string
     * it is given.
     */
    public static final String CONVERT_TYPE_DEFAULT= "DEFAULT";
    public static final String CONVERT_TYPE_CUSTOM= "CUSTOM";

    public static final String FIELD_ID= "fieldId";

    public static final String UUM_FIELD_ID= "uumFieldId";

    public static final String CONVERT_TYPE= "convertType";

    public static final String SUPPORT_CODE= "supportCode";

    public BaseFieldBind(){

    }

    /**
     * A null argument yields an empty map instead of failing in putAll.
     */
    public BaseFieldBind(ValueMap valueMap){
        if (valueMap != null)
            super.putAll(valueMap);
    }

    public BaseFieldBind(Map map){
        super(map);
    }

    public void setFieldId(String fieldId){
        super.setValue(FIELD_ID,fieldId);
    }

    public String getFieldId(){
        return super.getValueAsString(FIELD_ID);
    }

    public void setUumFieldId(String uumFieldId){
        super.setValue(UUM_FIELD_ID,uumFieldId);
    }

    public String getUumFieldId(){
        return super.getValueAsString(UUM_FIELD_ID);
    }

    public void setConvertType(String convertType){
        super.setValue(CONVERT_TYPE,convertType);
    }

    public String getConvertType(){
        return super.getValueAsString(CONVERT_TYPE);
    }

    public void setSupportCode(String supportCode){
        super.setValue(SUPPORT_CODE,supportCode);
    }

    public String getSupportCode(){
        return super.getValueAsString(SUPPORT_CODE);
    }
}
