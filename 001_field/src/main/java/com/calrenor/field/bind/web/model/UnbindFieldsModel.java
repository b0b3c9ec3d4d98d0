/*
 * Request model naming the one field to unbind; reading fieldId throws a RuntimeException if it
 * was never set.
 */
package com.calrenor.field.bind.web.model;

/**
 * @description: 解绑字段
 */
public class UnbindFieldsModel {

    private String fieldId;

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldId() {
        if (this.fieldId == null) {
			throw new RuntimeException("fieldId不能为null");
		}
        return fieldId;
    }
}
