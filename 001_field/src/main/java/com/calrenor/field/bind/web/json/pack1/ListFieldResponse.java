/*
 * Carries one row of a field listing as a mutable bean: a first group of field attributes, a
 * parallel uum-prefixed group of the same kinds of attributes, and two extra strings. Values
 * arrive through the 22-argument constructor or the setters, and none of these validates anything.
 * The getters for fieldId, groupType, tableName, fieldProperty, fieldTitle and fieldType throw a
 * RuntimeException when their value is null. A missing required value is therefore reported only
 * when it is read, not when it is stored. Every other getter returns its field unchanged, null
 * included.
 */
package com.calrenor.field.bind.web.json.pack1;

public class ListFieldResponse {

	private String fieldId;

	private String groupType;

	private String tableName;

	private String fieldProperty;

	private String fieldTitle;

	private String fieldType;

	private String dictCode;

	/**
	 * The Integer flags are boxed and unchecked, so they may come back null, and unboxing such a
	 * value into an int throws NullPointerException.
	 */
	private Integer isUnique;

	private Integer isRequired;

	private Integer activeState;

	private Integer orderNum;

	/**
	 * The uum-prefixed fields mirror the first group except for groupType and orderNum, and none
	 * of their getters rejects null.
	 */
	private String uumFieldId;

	private String uumTableName;

	private String uumFieldProperty;

	private String uumFieldTitle;

	private String uumFieldType;

	private String uumDictCode;

	private Integer uumIsUnique;

	private Integer uumIsRequired;

	private Integer uumActiveState;

	/**
	 * convertType and supportCode have no counterpart in the uum group and are returned unchecked.
	 */
	private String convertType;

	private String supportCode;

	public ListFieldResponse() {
	}

	/**
	 * Arguments are assigned by position in declaration order, and many neighbours share a type.
	 * Swapping two of them, such as fieldTitle and fieldType, still compiles and stores each value
	 * in the wrong field. Nulls are accepted here and are only detected later by the checking
	 * getters.
	 */
	public ListFieldResponse(String fieldId, String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique,
			Integer isRequired, Integer activeState, Integer orderNum, String uumFieldId, String uumTableName, String uumFieldProperty, String uumFieldTitle, String uumFieldType,
			String uumDictCode, Integer uumIsUnique, Integer uumIsRequired, Integer uumActiveState, String convertType, String supportCode) {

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
		this.uumFieldId = uumFieldId;
		this.uumTableName = uumTableName;
		this.uumFieldProperty = uumFieldProperty;
		this.uumFieldTitle = uumFieldTitle;
		this.uumFieldType = uumFieldType;
		this.uumDictCode = uumDictCode;
		this.uumIsUnique = uumIsUnique;
		this.uumIsRequired = uumIsRequired;
		this.uumActiveState = uumActiveState;
		this.convertType = convertType;
		this.supportCode = supportCode;
	}

	/**
	 * Storing null is allowed because the check happens in getFieldId, so an object can be built
	 * and passed around in a state that fails on its first read.
	 */
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * Example: after new ListFieldResponse() with no setter called, this throws with a message
	 * naming fieldId rather than returning null.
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
	 * Unlike the six getters above it, this one and every getter below it return null freely.
	 */
	public String getDictCode() {

		return dictCode;
	}

	public void setIsUnique(Integer isUnique) {
		this.isUnique = isUnique;
	}

	public Integer getIsUnique() {

		return isUnique;
	}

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

	public Integer getOrderNum() {

		return orderNum;
	}

	public void setUumFieldId(String uumFieldId) {
		this.uumFieldId = uumFieldId;
	}

	public String getUumFieldId() {

		return uumFieldId;
	}

	public void setUumTableName(String uumTableName) {
		this.uumTableName = uumTableName;
	}

	public String getUumTableName() {

		return uumTableName;
	}

	public void setUumFieldProperty(String uumFieldProperty) {
		this.uumFieldProperty = uumFieldProperty;
	}

	public String getUumFieldProperty() {

		return uumFieldProperty;
	}

	public void setUumFieldTitle(String uumFieldTitle) {
		this.uumFieldTitle = uumFieldTitle;
	}

	public String getUumFieldTitle() {

		return uumFieldTitle;
	}

	public void setUumFieldType(String uumFieldType) {
		this.uumFieldType = uumFieldType;
	}

	public String getUumFieldType() {

		return uumFieldType;
	}

	public void setUumDictCode(String uumDictCode) {
		this.uumDictCode = uumDictCode;
	}

	public String getUumDictCode() {

		return uumDictCode;
	}

	public void setUumIsUnique(Integer uumIsUnique) {
		this.uumIsUnique = uumIsUnique;
	}

	public Integer getUumIsUnique() {

		return uumIsUnique;
	}

	public void setUumIsRequired(Integer uumIsRequired) {
		this.uumIsRequired = uumIsRequired;
	}

	public Integer getUumIsRequired() {

		return uumIsRequired;
	}

	public void setUumActiveState(Integer uumActiveState) {
		this.uumActiveState = uumActiveState;
	}

	public Integer getUumActiveState() {

		return uumActiveState;
	}

	public void setConvertType(String convertType) {
		this.convertType = convertType;
	}

	public String getConvertType() {

		return convertType;
	}

	public void setSupportCode(String supportCode) {
		this.supportCode = supportCode;
	}

	public String getSupportCode() {

		return supportCode;
	}

}
