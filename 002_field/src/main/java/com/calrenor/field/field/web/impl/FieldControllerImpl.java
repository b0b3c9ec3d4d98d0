/*
 * Serves the field-definition operations of FieldControllerProxy by turning request arguments into
 * reads and writes of base_field records. Reads go through baseFieldService.listBaseField or the
 * inherited DefaultService.get, and Jackson converts the resulting ValueMaps into response beans.
 * Writes first copy a request model into a BaseField with Spring BeanUtils, then pass it to the
 * service or to DefaultService.update. updateField never changes ordering; positions change
 * through orderField.
 */
package com.calrenor.field.field.web.impl;

import com.calrenor.field.field.service.BaseField;
import com.calrenor.field.field.service.BaseFieldService;
import com.calrenor.field.field.web.FieldControllerProxy;
import com.calrenor.field.field.web.json.pack1.ListFieldResponse;
import com.calrenor.field.field.web.json.pack2.GetFieldResponse;
import com.calrenor.field.field.web.json.pack3.AddFieldResponse;
import com.calrenor.field.field.web.json.pack4.UpdateFieldResponse;
import com.calrenor.field.field.web.json.pack5.OrderFieldResponse;
import com.calrenor.field.field.web.model.AddFieldModel;
import com.calrenor.field.field.web.model.OrderFieldModel;
import com.calrenor.field.field.web.model.UpdateFieldModel;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.kduck.web.exception.JsonException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class FieldControllerImpl extends DefaultService implements FieldControllerProxy {
    /**
     * Injected by Spring. It handles listing, inserting and reordering, while single reads and
     * updates go through the inherited DefaultService methods with the table name base_field.
     */
    @Autowired
    private BaseFieldService baseFieldService;

    @Override
    public List<ListFieldResponse> listField(String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType, String dictCode, Integer isUnique, Integer isRequired, Integer activeState) throws JsonException {
        // Every filter argument goes into the map under its own name. The extra key
        // orderNumSort=desc asks the service to order rows by orderNum, highest first.
        Map<String, Object> map = ParamMap.create("groupType", groupType).set("tableName", tableName)
                .set("fieldProperty", fieldProperty).set("fieldTitle", fieldTitle).set("fieldType", fieldType)
                .set("dictCode", dictCode).set("isUnique", isUnique).set("isRequired", isRequired)
                .set("activeState", activeState).set("orderNumSort", "desc").toMap();
        ValueMapList valueMaps = this.baseFieldService.listBaseField(new ValueMap(map), null);
        if (!CollectionUtils.isEmpty(valueMaps)) {
            // convertValue maps each row's keys onto ListFieldResponse setters by name, so the key
            // fieldTitle goes to setFieldTitle. With default settings, a key that has no matching
            // property makes the conversion throw.
            ObjectMapper objectMapper = new ObjectMapper();
            return objectMapper.convertValue(valueMaps, new TypeReference<List<ListFieldResponse>>() {
            });
        }
        // CollectionUtils.isEmpty is true for a null list as well as an empty one, so either case
        // returns the shared immutable empty list, and callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public GetFieldResponse getField(String fieldId) throws JsonException {
        // Loads one base_field record by its id through the inherited service, then converts it
        // the same way listField converts each row.
        ValueMap valueMap = super.get("base_field", fieldId);
        ObjectMapper objectMapper = new ObjectMapper();
        return objectMapper.convertValue(valueMap, GetFieldResponse.class);
    }

    @Override
    public AddFieldResponse addField(AddFieldModel addFieldModel) throws JsonException {
        BaseField baseField = new BaseField();
        // BeanUtils reads the AddFieldModel getters while copying, so a null required value throws
        // out of the copy before anything is stored.
        BeanUtils.copyProperties(addFieldModel, baseField);
        // It is set after the copy so it overrides any activeState the client sent, which means
        // every new field starts as ACTIVE_STATE_YES.
        baseField.setActiveState(BaseFieldService.ACTIVE_STATE_YES);
        this.baseFieldService.addBaseField(baseField);
        // The id is read only after addBaseField has run, so the response carries whatever id the
        // service left on baseField.
        return new AddFieldResponse(baseField.getFieldId());
    }

    @Override
    public UpdateFieldResponse updateField(UpdateFieldModel updateFieldModel) throws JsonException {
        BaseField baseField = new BaseField();
        // As in addField, a null required value makes an UpdateFieldModel getter throw during this
        // copy, so no update is issued.
        BeanUtils.copyProperties(updateFieldModel, baseField);
        // Removes the orderNum entry so that an update cannot move a field, which leaves position
        // changes to orderField.
        baseField.remove("orderNum");
        // activeState is passed on as the client sent it, unlike in addField, so it can be changed
        // here.
        super.update("base_field", baseField);
        return new UpdateFieldResponse(baseField.getFieldId());
    }

    @Override
    public OrderFieldResponse orderField(OrderFieldModel orderFieldModel) throws JsonException {
        // Both getters throw when their id is null, so a request missing either id fails before
        // updateOrder runs. The response is true whenever updateOrder returns without throwing.
        this.baseFieldService.updateOrder(orderFieldModel.getFieldId1(), orderFieldModel.getFieldId2());
        return new OrderFieldResponse(true);
    }
}
