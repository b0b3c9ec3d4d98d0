package com.calrenor.field.service;

import com.calrenor.field.field.service.BaseField;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

/**
* 字段管理
*/
public interface BaseFieldService {
    /**
     * 实体对应的表名
     */
    public final static String TABLE_CODE = "base_field";

    /**
     * 根据参数查询字段列表
     *
     * @param parameterMap 参数map
     * @param page 分页
     * @return 字段列表
     */
    public ValueMapList listBaseField(ValueMap parameterMap, Page page);

    /**
     * 新增字段
     *
     * @param baseField 字段
     */
    public void addBaseField(BaseField baseField);

    /**
     * 字段排序
     *
     * @param fieldId1 字段id
     * @param fieldId2 字段id
     */
    public void updateOrder(String fieldId1, String fieldId2) ;

	/**
	 * 查询字段&uum字段
	 *
	 * @param valueMap 参数map
	 * @return 字段列表
	 */
	ValueMapList listBaseFieldAndUumField(ValueMap valueMap);
}
