/*
 * Carries back to the caller the id of the field an edit changed; built with the no-argument
 * constructor, it holds null until setFieldId.
 */
package com.calrenor.field.field.web.json.pack4;

public class UpdateFieldResponse {

	/**
	 * 编辑的字段主键
	 */
	private String fieldId;

	public UpdateFieldResponse() {
		// 默认public构造函数
	}

	public UpdateFieldResponse(String fieldId) {
		this.fieldId = fieldId;
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldId() {
		return fieldId;
	}

}
