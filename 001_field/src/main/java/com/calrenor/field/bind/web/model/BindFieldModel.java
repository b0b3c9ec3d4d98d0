/*
 * Request model for binding a local field to a uum field, naming the conversion type and,
 * optionally, a support code.
 */
package com.calrenor.field.bind.web.model;

/**
 * @description: 绑定字段
 */
public class BindFieldModel {

    private String fieldId;
    private String uumFieldId;
    private String convertType;
    private String supportCode;

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    /**
     * The fieldId, uumFieldId and convertType getters throw a RuntimeException when the value is
     * null, so callers must set all three before reading.
     */
    public String getFieldId() {
        if (this.fieldId == null) {
			throw new RuntimeException("fieldId不能为null");
		}
        return fieldId;
    }

    public void setUumFieldId(String uumFieldId) {
        this.uumFieldId = uumFieldId;
    }

    public String getUumFieldId() {
        if (this.uumFieldId == null) {
			throw new RuntimeException("uumFieldId不能为null");
		}
        return uumFieldId;
    }

    public void setConvertType(String convertType) {
        this.convertType = convertType;
    }

    public String getConvertType() {
        if (this.convertType == null) {
			throw new RuntimeException("convertType不能为null");
		}
        return convertType;
    }

    public void setSupportCode(String supportCode) {
        this.supportCode = supportCode;
    }

    /**
     * Unlike the other getters, this one may return null without throwing.
     */
    public String getSupportCode() {
        return supportCode;
    }
}
