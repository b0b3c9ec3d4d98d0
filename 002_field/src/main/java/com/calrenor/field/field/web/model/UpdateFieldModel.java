/*
 * Carries the request body for updating a field: the same required values as AddFieldModel plus
 * fieldId, which updateField echoes in its response. The eight required getters throw a
 * RuntimeException when null, so updateField fails during its bean copy and issues no update.
 * There is no orderNum property, and activeState is optional.
 */
package com.calrenor.field.field.web.model;

public class UpdateFieldModel {

	/**
	 * 字段主键
	 */
	private String fieldId;
	/**
	 * 扩展字段分组
	 */
	private String groupType;
	/**
	 * 表名
	 */
	private String tableName;
	/**
	 * 字段标识
	 */
	private String fieldProperty;
	/**
	 * 字段名称
	 */
	private String fieldTitle;
	/**
	 * 字段类型
	 */
	private String fieldType;
	/**
	 * 字典代码
	 */
	private String dictCode;
	/**
	 * 是否唯一
	 */
	private Integer isUnique;
	/**
	 * 是否必填
	 */
	private Integer isRequired;
	/**
	 * 是否启用
	 */
	private Integer activeState;

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * Unlike the add model, this class requires an id, and a null fieldId throws during the copy,
	 * before super.update is reached.
	 */
	public String getFieldId() {
		if (fieldId == null) {
            throw new RuntimeException("fieldId不能为null");
        }
			return fieldId;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupType() {
		if (groupType == null) {
            throw new RuntimeException("groupType不能为null");
        }
			return groupType;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		if (tableName == null) {
            throw new RuntimeException("tableName不能为null");
        }
			return tableName;
	}
	public void setFieldProperty(String fieldProperty) {
		this.fieldProperty = fieldProperty;
	}

	public String getFieldProperty() {
		if (fieldProperty == null) {
            throw new RuntimeException("fieldProperty不能为null");
        }
			return fieldProperty;
	}
	public void setFieldTitle(String fieldTitle) {
		this.fieldTitle = fieldTitle;
	}

	public String getFieldTitle() {
		if (fieldTitle == null) {
            throw new RuntimeException("fieldTitle不能为null");
        }
			return fieldTitle;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldType() {
		if (fieldType == null) {
            throw new RuntimeException("fieldType不能为null");
        }
			return fieldType;
	}
	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	/**
	 * Optional, so a null dictCode is copied into the BaseField as null and reaches the update
	 * unchanged.
	 */
	public String getDictCode() {
		return dictCode;
	}
	public void setIsUnique(Integer isUnique) {
		this.isUnique = isUnique;
	}

	public Integer getIsUnique() {
		if (isUnique == null) {
            throw new RuntimeException("isUnique不能为null");
        }
			return isUnique;
	}
	public void setIsRequired(Integer isRequired) {
		this.isRequired = isRequired;
	}

	public Integer getIsRequired() {
		if (isRequired == null) {
            throw new RuntimeException("isRequired不能为null");
        }
			return isRequired;
	}
	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	/**
	 * Neither checked for null nor overridden by updateField, so the client's value, including
	 * null, goes straight into the BaseField passed to update.
	 */
	public Integer getActiveState() {
		return activeState;
	}
	
}
