/*
 * Carries the request body for adding a field, and it has no fieldId because the stored id is read
 * back after addBaseField. Validation is lazy: the setters accept null, and the seven required
 * getters throw a RuntimeException naming their property. A bad request therefore fails only when
 * something reads the model, as BeanUtils.copyProperties does in addField. dictCode and
 * activeState may be null.
 */
package com.calrenor.field.field.web.model;

public class AddFieldModel {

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

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	/**
	 * The null check sits in the getter rather than the setter, so assigning null succeeds and
	 * only a later read fails.
	 */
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
	 * Optional, so a field may be added with no dictionary code and null is copied through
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
	 * Optional and never checked, because addField replaces whatever value is here with
	 * ACTIVE_STATE_YES after copying.
	 */
	public Integer getActiveState() {
		return activeState;
	}
	
}
