/*
 * Carries the two field ids that orderField passes to updateOrder. Both getters throw a
 * RuntimeException when their id is null, so a request missing either id fails before the service
 * is called.
 */
package com.calrenor.field.field.web.model;

public class OrderFieldModel {

	/**
	 * 字段主键1
	 */
	private String fieldId1;
	/**
	 * 字段主键2
	 */
	private String fieldId2;

	public void setFieldId1(String fieldId1) {
		this.fieldId1 = fieldId1;
	}

	public String getFieldId1() {
		if (fieldId1 == null) {
            throw new RuntimeException("fieldId1不能为null");
        }
			return fieldId1;
	}
	public void setFieldId2(String fieldId2) {
		this.fieldId2 = fieldId2;
	}

	public String getFieldId2() {
		if (fieldId2 == null) {
            throw new RuntimeException("fieldId2不能为null");
        }
			return fieldId2;
	}
	
}
