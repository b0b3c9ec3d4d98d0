/*
 * The contract that the REST controller delegates every endpoint to, with one method per endpoint,
 * so the handling logic sits in the Spring bean that implements it. Each method may throw
 * JsonException, and the controller turns that exception's data, code and message into the
 * response body instead of letting it propagate.
 */
package com.calrenor.field.bind.web;

import com.calrenor.field.bind.web.json.pack1.ListFieldResponse;
import com.calrenor.field.bind.web.json.pack2.UumListFieldResponse;
import com.calrenor.field.bind.web.json.pack3.BindFieldResponse;
import com.calrenor.field.bind.web.json.pack4.DictDataLinkListResponse;
import com.calrenor.field.bind.web.json.pack5.ImportDictLinkResponse;
import com.calrenor.field.bind.web.json.pack6.ImportDictLinkDetectionResponse;
import com.calrenor.field.bind.web.json.pack7.UnbindFieldsResponse;
import com.calrenor.field.bind.web.json.pack8.ConvertListResponse;
import com.calrenor.field.bind.web.model.BindFieldModel;
import com.calrenor.field.bind.web.model.UnbindFieldsModel;
import com.calrenor.kduck.web.exception.JsonException;

import java.util.List;

public interface UumFieldBindControllerProxy {

    /**
     * Every filter argument except groupType arrives as null when the request omits it, so
     * implementations receive null for each absent filter.
     */
    List<ListFieldResponse> listField(String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique, Integer isRequired, Integer activeState) throws JsonException;

    List<UumListFieldResponse> uumListField(String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique, Integer isRequired, Integer activeState) throws JsonException;

    /**
     * bindField and unbindFields receive the request body models exactly as Spring deserialized
     * them.
     */
    BindFieldResponse bindField(BindFieldModel bindFieldModel) throws JsonException;

    DictDataLinkListResponse dictDataLinkList(String fieldId) throws JsonException;

    ImportDictLinkResponse importDictLink(String fileId) throws JsonException;

    ImportDictLinkDetectionResponse importDictLinkDetection() throws JsonException;

    UnbindFieldsResponse unbindFields(UnbindFieldsModel unbindFieldsModel) throws JsonException;

    List<ConvertListResponse> convertList() throws JsonException;
}
