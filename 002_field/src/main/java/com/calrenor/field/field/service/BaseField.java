/*
 * Wraps a ValueMap with typed accessors for one base_field record. The constants name the map
 * keys, and each getter and setter pair reads or writes that same key; the four flag and order
 * values go through Integer. BaseFieldServiceImpl gives OrderUtils the literal keys fieldId,
 * fieldType and orderNum, so renaming any of them here needs the same change there.
 */
package com.calrenor.field.field.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class BaseField extends ValueMap {

	/**
	 * Key of the record identifier; BaseFieldServiceImpl.addBaseField checks whether it is empty
	 * before adding.
	 */
	public static final String FIELD_ID="fieldId";
	/**
	* 分组类型（USER/ORG）
	*/
	public static final String GROUP_TYPE="groupType";
	/**
	* 所属表
	*/
	public static final String TABLE_NAME="tableName";
	/**
	* 字段属性
	*/
	public static final String FIELD_PROPERTY="fieldProperty";
	/**
	* 字段名称
	*/
	public static final String FIELD_TITLE="fieldTitle";
	/**
	* 字段类型（文本TEXT|整数INTEGER|小数NUMBER|日期DATE|字典）
	*/
	public static final String FIELD_TYPE="fieldType";
	/**
	* 字典编码
	*/
	public static final String DICT_CODE="dictCode";
	public static final String IS_UNIQUE="isUnique";
	public static final String IS_REQUIRED="isRequired";
	public static final String ACTIVE_STATE="activeState";
	/**
	 * If orderNum is null, BaseFieldServiceImpl.addBaseField does not store a given number and
	 * lets OrderUtils place the record.
	 */
	public static final String ORDER_NUM="orderNum";

	public BaseField() {
	}

	/**
	 * Copies every entry of the given ValueMap; a null argument gives an empty record instead of
	 * failing here.
	 */
	public BaseField(ValueMap valueMap){
		if(valueMap != null) {
			super.putAll(valueMap);
		}
	}

	/**
	 * Passes the map straight to the ValueMap constructor, with no null check as in the ValueMap
	 * overload.
	 */
	public BaseField(Map map){
		super(map);
	}

	/**
	 * Setters and getters use string literals equal to the constants above, so changing a key
	 * means editing both places.
	 */
	public void setFieldId(String fieldId) {
		super.setValue("fieldId", fieldId);
	}

	public String getFieldId() {
		return super.getValueAsString("fieldId");
	}

	public void setGroupType(String groupType) {
		super.setValue("groupType", groupType);
	}

	public String getGroupType() {
		return super.getValueAsString("groupType");
	}

	public void setTableName(String tableName) {
		super.setValue("tableName", tableName);
	}

	public String getTableName() {
		return super.getValueAsString("tableName");
	}

	public void setFieldProperty(String fieldProperty) {
		super.setValue("fieldProperty", fieldProperty);
	}

	public String getFieldProperty() {
		return super.getValueAsString("fieldProperty");
	}

	public void setFieldTitle(String fieldTitle) {
		super.setValue("fieldTitle", fieldTitle);
	}

	public String getFieldTitle() {
		return super.getValueAsString("fieldTitle");
	}

	public void setFieldType(String fieldType) {
		super.setValue("fieldType", fieldType);
	}

	public String getFieldType() {
		return super.getValueAsString("fieldType");
	}

	public void setDictCode(String dictCode) {
		super.setValue("dictCode", dictCode);
	}

	public String getDictCode() {
		return super.getValueAsString("dictCode");
	}

	public void setIsUnique(Integer isUnique) {
		super.setValue("isUnique",isUnique);
	}

	/**
	 * The Integer accessors read through getValueAsInteger instead of a direct cast.
	 */
	public Integer getIsUnique() {
		return super.getValueAsInteger("isUnique");
	}

	public void setIsRequired(Integer isRequired) {
		super.setValue("isRequired",isRequired);
	}

	public Integer getIsRequired() {
		return super.getValueAsInteger("isRequired");
	}

	public void setActiveState(Integer activeState) {
		super.setValue("activeState",activeState);
	}

	public Integer getActiveState() {
		return super.getValueAsInteger("activeState");
	}

	public void setOrderNum(Integer orderNum) {
		super.setValue("orderNum",orderNum);
	}

	public Integer getOrderNum() {
		return super.getValueAsInteger("orderNum");
	}
}
