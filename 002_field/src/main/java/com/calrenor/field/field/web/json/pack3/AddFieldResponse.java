/*
 * Carries back to the caller the id of a field that has just been added; the no-argument
 * constructor leaves it null.
 */
package com.calrenor.field.field.web.json.pack3;

public class AddFieldResponse {

	/**
	 * 新增的字段主键
	 */
	private String fieldId;

	public AddFieldResponse() {
		// 默认public构造函数
	}

	public AddFieldResponse(String fieldId) {
		this.fieldId = fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldId() {
		return fieldId;
	}

}
