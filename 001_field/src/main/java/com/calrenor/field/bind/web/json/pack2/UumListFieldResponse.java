/*
 * Holds one field description as a mutable bean of twelve values: the same eleven leading
 * attributes as ListFieldResponse plus a single uumFieldId. Neither the constructor nor any setter
 * or getter checks its input, so every property may be read back as null.
 */
package com.calrenor.field.bind.web.json.pack2;

public class UumListFieldResponse {

	private String fieldId;

	private String groupType;

	private String tableName;

	private String fieldProperty;

	private String fieldTitle;

	private String fieldType;

	private String dictCode;

	private Integer isUnique;

	private Integer isRequired;

	private Integer activeState;

	private Integer orderNum;

	/**
	 * This is the only uum-side value in this type, and nothing enforces that it is set.
	 */
	private String uumFieldId;

	public UumListFieldResponse() {
	}

	/**
	 * Assigns the twelve arguments by position. A caller can swap same-typed neighbours, such as
	 * the Integer flags isUnique, isRequired and activeState, without a compile error.
	 */
	public UumListFieldResponse(String fieldId, String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique,
			Integer isRequired, Integer activeState, Integer orderNum, String uumFieldId) {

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
	}

	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

	/**
	 * Returns null when unset, unlike the getter of the same name in ListFieldResponse, which
	 * throws.
	 */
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

	public void setIsUnique(Integer isUnique) {
		this.isUnique = isUnique;
	}

	/**
	 * This is a boxed Integer, so a null here throws NullPointerException if the caller unboxes it
	 * to int.
	 */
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

}
