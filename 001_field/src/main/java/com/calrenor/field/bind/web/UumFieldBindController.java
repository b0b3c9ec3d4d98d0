/*
 * REST endpoints under /module/config/field/bind for listing USER and ORG fields, binding them to
 * UUM fields, viewing and importing dictionary links, unbinding, and listing converters. Every
 * handler follows the same steps: it passes its request parameters or body unchanged to the
 * injected UumFieldBindControllerProxy and wraps the result in a JsonObject. If a JsonException is
 * thrown, it builds a JsonObject from the exception's data, code and message instead. The
 * controller holds no state beyond the proxy reference.
 */
package com.calrenor.field.bind.web;

import com.calrenor.field.bind.web.json.pack1.ListFieldResponse;
import com.calrenor.field.bind.web.json.pack2.UumListFieldResponse;
import com.calrenor.field.bind.web.json.pack4.DictDataLinkListResponse;
import com.calrenor.field.bind.web.json.pack5.ImportDictLinkResponse;
import com.calrenor.field.bind.web.json.pack6.ImportDictLinkDetectionResponse;
import com.calrenor.field.bind.web.json.pack8.ConvertListResponse;
import com.calrenor.field.bind.web.model.BindFieldModel;
import com.calrenor.field.bind.web.model.UnbindFieldsModel;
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
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The empty RequestMapping adds no class-level prefix, so each handler's full path is given in its
 * own mapping.
 */
@RestController
@RequestMapping
@Api(tags = "【子项目】组织用户字段配置-绑定uum字段")
@ModelResource
public class UumFieldBindController {
    /**
     * Set once by the constructor and never reassigned; every handler delegates to it.
     */
    private UumFieldBindControllerProxy uumFieldBindControllerProxy;

    /**
     * Constructor injection: Spring supplies the UumFieldBindControllerProxy bean, and startup
     * fails if there is none, or more than one without a qualifier.
     */
    @Autowired
    public UumFieldBindController(UumFieldBindControllerProxy uumFieldBindControllerProxy) {
        // Kept in a field so the same proxy instance serves every request to this singleton
        // controller.
        this.uumFieldBindControllerProxy = uumFieldBindControllerProxy;
    }

    /**
     * 组织用户字段绑定列表
     *
     */
    @GetMapping(value = "/module/config/field/bind/listField")
    @ApiOperation("01-字段配置列表（含uum字段）")
    @ModelOperate(name = "01-字段配置列表（含uum字段）")
    @ApiParamRequest(value = {
             @ApiField(name = "groupType", value = "分组类型（USER/ORG）", paramType = "query")
            ,@ApiField(name = "tableName", value = "所属表", paramType = "query")
            ,@ApiField(name = "fieldProperty", value = "字段属性", paramType = "query")
            ,@ApiField(name = "fieldTitle", value = "字段名称", paramType = "query")
            ,@ApiField(name = "fieldType", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）", paramType = "query")
            ,@ApiField(name = "dictCode", value = "字典编码", paramType = "query")
            ,@ApiField(name = "isUnique", value = "", paramType = "query")
            ,@ApiField(name = "isRequired", value = "", paramType = "query")
            ,@ApiField(name = "activeState", value = "", paramType = "query")
    })
    public JsonObject listField(@RequestParam(name = "groupType") String groupType
            , @RequestParam(name = "tableName", required = false) String tableName
            , @RequestParam(name = "fieldProperty", required = false)String fieldProperty
            , @RequestParam(name = "fieldTitle", required = false)String fieldTitle
            , @RequestParam(name = "fieldType", required = false)String fieldType
            , @RequestParam(name = "dictCode", required = false)String dictCode
            , @RequestParam(name = "isUnique", required = false)Integer isUnique
            , @RequestParam(name = "isRequired", required = false)Integer isRequired
            , @RequestParam(name = "activeState", required = false)Integer activeState
    ) {
        // groupType is the only required parameter, and Spring rejects a request without it before
        // this method runs. Each omitted optional filter arrives as null and is forwarded as is.
        try {
            // The nine arguments follow the order of the proxy signature. Reordering either side
            // would silently swap filters of the same type, for example isUnique and isRequired.
            List<ListFieldResponse> jsonValue = uumFieldBindControllerProxy.listField(groupType, tableName, fieldProperty, fieldTitle, fieldType, dictCode, isUnique, isRequired, activeState);
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            // A JsonException becomes a normal response body carrying its data, code and message.
            // Any other exception is not caught here and leaves the method.
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * Takes the same nine query parameters as listField, but delegates to uumListField and returns
     * UumListFieldResponse items.
     */
    @GetMapping(value = "/module/config/field/bind/uumListField")
    @ApiOperation("01-UUM字段配置列表")
    @ModelOperate(name = "01-UUM字段配置列表")
    @ApiParamRequest(value = {
            @ApiField(name = "groupType", value = "分组类型（USER/ORG）", paramType = "query")
            ,@ApiField(name = "tableName", value = "所属表", paramType = "query")
            ,@ApiField(name = "fieldProperty", value = "字段属性", paramType = "query")
            ,@ApiField(name = "fieldTitle", value = "字段名称", paramType = "query")
            ,@ApiField(name = "fieldType", value = "字段类型（文本TEXT|整数INTEGER|小数|NUMBER日期DATE|字典）", paramType = "query")
            ,@ApiField(name = "dictCode", value = "字典编码", paramType = "query")
            ,@ApiField(name = "isUnique", value = "是否唯一", paramType = "query")
            ,@ApiField(name = "isRequired", value = "是否必填", paramType = "query")
            ,@ApiField(name = "activeState", value = "活动状态", paramType = "query")
    })
    public JsonObject uumListField(@RequestParam(name = "groupType") String groupType
            , @RequestParam(name = "tableName", required = false) String tableName
            , @RequestParam(name = "fieldProperty", required = false)String fieldProperty
            , @RequestParam(name = "fieldTitle", required = false)String fieldTitle
            , @RequestParam(name = "fieldType", required = false)String fieldType
            , @RequestParam(name = "dictCode", required = false)String dictCode
            , @RequestParam(name = "isUnique", required = false)Integer isUnique
            , @RequestParam(name = "isRequired", required = false)Integer isRequired
            , @RequestParam(name = "activeState", required = false)Integer activeState
    ){
        try {
            // isUnique, isRequired and activeState bind as Integer, so a non-numeric value fails
            // Spring's conversion before this call, and a missing one stays null.
            List<UumListFieldResponse> jsonValue = uumFieldBindControllerProxy.uumListField(groupType, tableName, fieldProperty, fieldTitle,fieldType, dictCode, isUnique, isRequired, activeState);
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * Input comes only from the JSON request body bound to BindFieldModel; the method reads no
     * query parameters.
     */
    @PostMapping(value = "/module/config/field/bind/bindField")
    @ApiOperation("02-字段绑定")
    @ModelOperate(name = "02-字段绑定")
    @ApiParamRequest(value = {
            @ApiField(name = "fieldId", value = "", paramType = "query")
            ,@ApiField(name = "uumFieldId", value = "", paramType = "query")
            ,@ApiField(name = "convertType", value = "字段映射处理方式 DEFAULT/CUSTOM", paramType = "query")
            ,@ApiField(name = "supportCode", value = "处理实现编码", paramType = "query")
    })
    public JsonObject bindField(@RequestBody BindFieldModel bindFieldModel) {
        try {
            // No local variable: the BindFieldResponse goes straight into the JsonObject, matching
            // the success path of the other handlers.
            return new JsonObject(uumFieldBindControllerProxy.bindField(bindFieldModel));
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * fieldId is required. The proxy returns a single DictDataLinkListResponse object rather than
     * a list, and it is wrapped as the data.
     */
    @GetMapping(value = "/module/config/field/bind/dictDataLinkList")
    @ApiOperation("03-查看字典映射")
    @ModelOperate(name = "03-查看字典映射")
    @ApiParamRequest(value = {
            @ApiField(name = "fieldId", value = "", paramType = "query")
    })
    public JsonObject dictDataLinkList(@RequestParam(name = "fieldId") String fieldId) {
        try {
            // A null from the proxy is passed to JsonObject as is; this handler adds no null
            // check.
            DictDataLinkListResponse jsonValue = uumFieldBindControllerProxy.dictDataLinkList(fieldId);
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * The import is triggered by a GET carrying a file id, which is forwarded unchanged; the
     * handler itself reads no file content.
     */
    @GetMapping(value = "/module/config/field/bind/importDictLink")
    @ApiOperation("04-导入字典映射")
    @ModelOperate(name = "04-导入字典映射")
    @ApiParamRequest(value = {
            @ApiField(name = "fileId", value = "", paramType = "query")
    })
    public JsonObject importDictLink(@RequestParam(name = "fileId") String fileId){
        try {
            ImportDictLinkResponse jsonValue = uumFieldBindControllerProxy.importDictLink(fileId);
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * Takes no request input; the result comes entirely from the proxy.
     */
    @GetMapping(value = "/module/config/field/bind/importDictLinkDetection")
    @ApiOperation("05-字典映射导入检查")
    @ModelOperate(name = "05-字典映射导入检查")
    @ApiParamRequest(value = {})
    public JsonObject importDictLinkDetection(){
        try {
            ImportDictLinkDetectionResponse jsonValue = uumFieldBindControllerProxy.importDictLinkDetection();
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * A PUT with a JSON body bound to UnbindFieldsModel; as with bindField, the handler reads no
     * query parameter.
     */
    @PutMapping(value = "/module/config/field/bind/unbindField")
    @ApiOperation("06-取消绑定")
    @ModelOperate(name = "06-取消绑定")
    @ApiParamRequest(value = {
            @ApiField(name = "fieldId", value = "", paramType = "query")
    })
    public JsonObject unbindFields(@RequestBody UnbindFieldsModel unbindFieldsModel){
        try {
            // The UnbindFieldsResponse from the proxy becomes the response data unchanged.
            return new JsonObject(uumFieldBindControllerProxy.unbindFields(unbindFieldsModel));
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

    /**
     * The path uses converterList, and the proxy method is convertList.
     */
    @GetMapping(value = "/module/config/field/bind/converterList")
    @ApiOperation("07-字段转换器列表")
    @ModelOperate(name = "07-字段转换器列表")
    @ApiParamRequest(value = {
    })
    public JsonObject ConvertList(){
        // Reads no parameters. The converter list comes only from the proxy, and an empty list is
        // wrapped the same way as a filled one.
        try {
            List<ConvertListResponse> jsonValue = uumFieldBindControllerProxy.convertList();
            return new JsonObject(jsonValue);
        } catch (JsonException e) {
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }

}
