/*
 * Exposes five REST endpoints under /module/config/field for listing, fetching, adding, editing
 * and reordering field configurations. Each handler passes its inputs unchanged to the injected
 * FieldControllerProxy and wraps the result in a JsonObject. If the proxy throws a JsonException,
 * the handler catches it and returns a JsonObject with its data, code and message, so the caller
 * gets the error in the response body. The only state is the proxy reference.
 */
package com.calrenor.field.field.web;

import com.calrenor.field.field.web.json.pack1.ListFieldResponse;
import com.calrenor.field.field.web.json.pack2.GetFieldResponse;
import com.calrenor.field.field.web.model.AddFieldModel;
import com.calrenor.field.field.web.model.OrderFieldModel;
import com.calrenor.field.field.web.model.UpdateFieldModel;
import com.calrenor.kduck.web.annotation.ModelOperate;
import com.calrenor.kduck.web.annotation.ModelResource;
import com.calrenor.kduck.web.exception.JsonException;
import com.calrenor.kduck.web.json.JsonObject;
import com.calrenor.kduck.web.swagger.ApiField;
import com.calrenor.kduck.web.swagger.ApiParamRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
@Api(tags = "【通用】组织用户字段配置")
@ModelResource
public class FieldController {
    private FieldControllerProxy fieldControllerProxy;

    /**
     * Constructor injection: Spring must find a FieldControllerProxy bean, or the controller
     * cannot be created.
     */
    @Autowired
    public FieldController(
        FieldControllerProxy fieldControllerProxy
    ) {
        this.fieldControllerProxy = fieldControllerProxy;
    }

    /**
     * groupType is the only required query parameter; if it is missing, Spring rejects the request
     * before this method runs. isUnique, isRequired and activeState must parse as integers, so a
     * value like "yes" fails binding and never reaches the proxy. fieldId and orderNum are not
     * accepted here, although BaseFieldQuery has conditions for them.
     */
    @GetMapping(value = "/module/config/field/listField")
    @ApiOperation(value = "01-字段配置列表")
    @ApiParamRequest({
        @ApiField(name = "groupType", value = "分组类型（USER/ORG）", paramType = "query"),
        @ApiField(name = "tableName", value = "所属表", paramType = "query"),
        @ApiField(name = "fieldProperty", value = "字段属性", paramType = "query"),
        @ApiField(name = "fieldTitle", value = "字段名称", paramType = "query"),
        @ApiField(name = "fieldType", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）", paramType = "query"),
        @ApiField(name = "dictCode", value = "字典编码", paramType = "query"),
        @ApiField(name = "isUnique", value = "", paramType = "query"),
        @ApiField(name = "isRequired", value = "", paramType = "query"),
        @ApiField(name = "activeState", value = "", paramType = "query")
    })
    @ModelOperate(name = "01-字段配置列表")
    public JsonObject listField(
        @RequestParam(name = "groupType") String groupType,
        @RequestParam(name = "tableName", required = false) String tableName,
        @RequestParam(name = "fieldProperty", required = false) String fieldProperty,
        @RequestParam(name = "fieldTitle", required = false) String fieldTitle,
        @RequestParam(name = "fieldType", required = false) String fieldType,
        @RequestParam(name = "dictCode", required = false) String dictCode,
        @RequestParam(name = "isUnique", required = false) Integer isUnique,
        @RequestParam(name = "isRequired", required = false) Integer isRequired,
        @RequestParam(name = "activeState", required = false) Integer activeState
    ) {
        try {
            // The nine values go in the same order as the proxy signature, so adding a filter
            // means changing both.
            List<ListFieldResponse> jsonValue = fieldControllerProxy.listField(
                groupType,
                tableName,
                fieldProperty,
                fieldTitle,
                fieldType,
                dictCode,
                isUnique,
                isRequired,
                activeState
            );
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            // The error response keeps the exception's code and message; the success path uses the
            // one-argument constructor.
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * fieldId is required; if it is missing, Spring rejects the request before the proxy is
     * called.
     */
    @GetMapping(value = "/module/config/field/getField")
    @ApiOperation(value = "02-字段配置查询")
    @ApiParamRequest({
        @ApiField(name = "fieldId", value = "", paramType = "query")
    })
    @ModelOperate(name = "02-字段配置查询")
    public JsonObject getField(
        @RequestParam(name = "fieldId") String fieldId
    ) {
        try {
            GetFieldResponse jsonValue = fieldControllerProxy.getField(
                fieldId
            );
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    @PostMapping(value = "/module/config/field/addField")
    @ApiOperation(value = "03-字段配置新增")
    @ApiParamRequest({
        @ApiField(name = "groupType", value = "分组类型（USER/ORG）", paramType = "query"),
        @ApiField(name = "tableName", value = "所属表", paramType = "query"),
        @ApiField(name = "fieldProperty", value = "字段属性", paramType = "query"),
        @ApiField(name = "fieldTitle", value = "字段名称", paramType = "query"),
        @ApiField(name = "fieldType", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）", paramType = "query"),
        @ApiField(name = "dictCode", value = "字典编码", paramType = "query"),
        @ApiField(name = "isUnique", value = "", paramType = "query"),
        @ApiField(name = "isRequired", value = "", paramType = "query")
    })
    @ModelOperate(name = "03-字段配置新增")
    public JsonObject addField(@RequestBody AddFieldModel addFieldModel) {
        try {
            // The proxy's AddFieldResponse becomes the payload unchanged.
            return new JsonObject(fieldControllerProxy.addField(addFieldModel));
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * Also reads a JSON body, here into UpdateFieldModel; the documented list is the addField list
     * plus fieldId.
     */
    @PostMapping(value = "/module/config/field/updateField")
    @ApiOperation(value = "04-字段配置编辑")
    @ApiParamRequest({
        @ApiField(name = "fieldId", value = "", paramType = "query"),
        @ApiField(name = "groupType", value = "分组类型（USER/ORG）", paramType = "query"),
        @ApiField(name = "tableName", value = "所属表", paramType = "query"),
        @ApiField(name = "fieldProperty", value = "字段属性", paramType = "query"),
        @ApiField(name = "fieldTitle", value = "字段名称", paramType = "query"),
        @ApiField(name = "fieldType", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）", paramType = "query"),
        @ApiField(name = "dictCode", value = "字典编码", paramType = "query"),
        @ApiField(name = "isUnique", value = "", paramType = "query"),
        @ApiField(name = "isRequired", value = "", paramType = "query")
    })
    @ModelOperate(name = "04-字段配置编辑")
    public JsonObject updateField(@RequestBody UpdateFieldModel updateFieldModel) {
        try {
            return new JsonObject(fieldControllerProxy.updateField(updateFieldModel));
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    @PostMapping(value = "/module/config/field/orderField")
    @ApiOperation(value = "05-字段配置拖动排序")
    @ApiParamRequest({
        @ApiField(name = "fieldId1", value = "", paramType = "query"),
        @ApiField(name = "fieldId2", value = "", paramType = "query")
    })
    @ModelOperate(name = "05-字段配置拖动排序")
    public JsonObject orderField(OrderFieldModel orderFieldModel) {
        try {
            return new JsonObject(fieldControllerProxy.orderField(orderFieldModel));
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }
}
