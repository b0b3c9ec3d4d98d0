/*
 * Defines the contract FieldController delegates to, one method for each endpoint, each returning
 * the typed response that the controller wraps in a JsonObject.
 */
package com.calrenor.field.field.web;

import com.calrenor.field.field.web.json.pack1.ListFieldResponse;
import com.calrenor.field.field.web.json.pack2.GetFieldResponse;
import com.calrenor.field.field.web.json.pack3.AddFieldResponse;
import com.calrenor.field.field.web.json.pack4.UpdateFieldResponse;
import com.calrenor.field.field.web.json.pack5.OrderFieldResponse;
import com.calrenor.field.field.web.model.AddFieldModel;
import com.calrenor.field.field.web.model.OrderFieldModel;
import com.calrenor.field.field.web.model.UpdateFieldModel;
import com.calrenor.kduck.web.exception.JsonException;

import java.util.List;

/**
 * Every method may throw JsonException. FieldController catches it and sends its data, code and
 * message back as the response, so an implementation reports a failure to the client by throwing
 * it.
 */
public interface FieldControllerProxy {

    /**
     * 【通用】组织用户字段配置-字段配置列表
     */
    List<ListFieldResponse> listField(String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique, Integer isRequired, Integer activeState) throws JsonException;

    /**
     * 【通用】组织用户字段配置-字段配置查询
     */
    GetFieldResponse getField(String fieldId) throws JsonException;

    /**
     * 【通用】组织用户字段配置-字段配置新增
     */
    AddFieldResponse addField(AddFieldModel addFieldModel) throws JsonException;

    /**
     * 【通用】组织用户字段配置-字段配置编辑
     */
    UpdateFieldResponse updateField(UpdateFieldModel updateFieldModel) throws JsonException;

    /**
     * 【通用】组织用户字段配置-字段配置拖动排序
     */
    OrderFieldResponse orderField(OrderFieldModel orderFieldModel) throws JsonException;
}
