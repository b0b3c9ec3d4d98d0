/*
 * Holds one row of a field listing as a plain bean that Jackson fills from a ValueMap, using the
 * no-argument constructor and then the setters. Property names come from the accessor names, so
 * renaming an accessor stops the matching map key from binding. GetFieldResponse carries the same
 * eleven properties.
 */
package com.calrenor.field.field.web.json.pack1;

public class ListFieldResponse {

	/**
	 * 字段主键，列表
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
	/**
	 * 排序
	 */
	private Integer orderNum;

	
	/**
	 * Jackson's convertValue needs this constructor because it creates the bean before calling any
	 * setter.
	 */
	public ListFieldResponse() {
		// 默认public构造函数
	}

	/**
	 * The arguments are positional and many share a type, so swapping fieldTitle and
	 * fieldProperty, for example, still compiles. The Jackson conversion in listField does not use
	 * this constructor.
	 */
	public ListFieldResponse(String fieldId,
	                         String groupType,
	                         String tableName,
	                         String fieldProperty,
	                         String fieldTitle,
	                         String fieldType,
	                         String dictCode,
	                         Integer isUnique,
	                         Integer isRequired,
	                         Integer activeState,
	                         Integer orderNum) {
		this.fieldId = fieldId;
		this.groupType = groupType;
		this.tableName = tableName;
		this.fieldProperty = fieldProperty;
		this.fieldTitle = fieldTitle;
		this.fieldType = fieldType;
		this.dictCode = dictCode;
		this.isUnique = isUnique;
		this.isRequired = isRequired;
		this.activeState = activeState;
		this.orderNum = orderNum;
	}
	
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	public String getFieldId() {
		return fieldId;
	}
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupType() {
		return groupType;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}
	public void setFieldProperty(String fieldProperty) {
		this.fieldProperty = fieldProperty;
	}

	public String getFieldProperty() {
		return fieldProperty;
	}
	public void setFieldTitle(String fieldTitle) {
		this.fieldTitle = fieldTitle;
	}

	public String getFieldTitle() {
		return fieldTitle;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldType() {
		return fieldType;
	}
	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}

	public String getDictCode() {
		return dictCode;
	}
	/**
	 * Jackson derives the property name isUnique from this setter by dropping "set" and
	 * lowercasing the next letter. The Integer type lets a missing flag stay null instead of
	 * becoming 0.
	 */
	public void setIsUnique(Integer isUnique) {
		this.isUnique = isUnique;
	}

	public Integer getIsUnique() {
		return isUnique;
	}
	/**
	 * Binds the key isRequired the same way, and it stays null when the row has no value.
	 */
	public void setIsRequired(Integer isRequired) {
		this.isRequired = isRequired;
	}

	public Integer getIsRequired() {
		return isRequired;
	}
	public void setActiveState(Integer activeState) {
		this.activeState = activeState;
	}

	public Integer getActiveState() {
		return activeState;
	}
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * Holds the value that listField sorts on in descending order, and it is null when the row
	 * carried no orderNum key.
	 */
	public Integer getOrderNum() {
		return orderNum;
	}
	
}
