/*
 * Manages base_field records. It lists them through BaseFieldQuery, adds records and assigns an
 * order number when one is missing, and swaps the order of two fields. It also enriches the local
 * field list with data from a second field service. The enrichment loads all matching local
 * fields, all field bindings and all remote fields, then joins them in memory, first by local
 * field id and then by the binding's uum field id. Ordering work goes to an OrderUtils that is
 * built anew from the base_field entity definition on each call.
 */
package com.calrenor.field.service.impl;

import com.calrenor.field.bind.fieldBind.query.BaseFieldBindQuery;
import com.calrenor.field.bind.fieldBind.service.BaseFieldBind;
import com.calrenor.field.field.query.BaseFieldQuery;
import com.calrenor.field.field.service.BaseField;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.field.utils.OrderUtils;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.proxy.client.field.PdUumFieldService;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
* 字段管理
*/
@Service("bindBaseFieldServiceImpl")
public class BaseFieldServiceImpl extends DefaultService implements BaseFieldService {

	/**
	 * The injection is optional, so the context can start when no PdUumFieldService bean exists;
	 * listBaseFieldAndUumField calls it only after the local list and the bindings both turn out
	 * non-empty.
	 */
	@Autowired(required = false)
	private PdUumFieldService pdUumFieldService;

	@Override
	public ValueMapList listBaseField(ValueMap parameterMap, Page page) {
		QuerySupport queryBean = getQuery(BaseFieldQuery.class, parameterMap);
		return list(queryBean, page);
	}

    /**
     * 新增字段
     *
     * @param baseField 字段
     */
     @Override
     public void addBaseField(BaseField baseField){
        // With no order number, OrderUtils assigns one and runs the insert through the callback
        // given here, with updateOrder supplied as the reorder step; otherwise the record is
        // inserted with the number it already has. In both branches the third argument to add is
        // true only when fieldId is empty.
        if(StringUtils.isEmpty(baseField.getOrderNum())) {
            getOrderUtils().addUpdateOrderNumber(baseField,
                    valueMap -> super.add(TABLE_CODE, baseField, StringUtils.isEmpty(baseField.getFieldId())), (s, s2) -> updateOrder(s, s2));
        }else{
            super.add(TABLE_CODE, baseField, StringUtils.isEmpty(baseField.getFieldId()));
        }
     }

    /**
     * 字段排序
     *
     * @param fieldId1 字段id
     * @param fieldId2 字段id
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateOrder(String fieldId1, String fieldId2) {
        getOrderUtils().updateOrder(fieldId1, fieldId2 , null);
    }

    private OrderUtils getOrderUtils() {
        BeanEntityDef entityDef = super.getEntityDef(TABLE_CODE);
        // Passes the entity definition and the column names fieldId, fieldType and orderNum to
        // OrderUtils; the service keeps no instance, so each call starts from the current entity
        // definition.
        return new OrderUtils(OrderUtils.defaultOrder, entityDef, "fieldId", "fieldType", "orderNum");
    }

	@Override
	public ValueMapList listBaseFieldAndUumField(ValueMap valueMap) {
        // The local rows read here are what the method returns at every exit, whether or not they
        // end up enriched.
        ValueMapList djValueMaps = listBaseField(valueMap, null);
		//如果字段列表为空，则返回
		if(CollectionUtils.isEmpty(djValueMaps)){
			return djValueMaps;
		}
		//查询绑定map
        QuerySupport query = super.getQuery(BaseFieldBindQuery.class,ParamMap.create().toMap());
        List<BaseFieldBind> baseFieldBinds = super.listForBean(query, BaseFieldBind::new);
		//绑定为空则返回
		if(CollectionUtils.isEmpty(baseFieldBinds)){
			return djValueMaps;
		}
		// Collectors.toMap throws IllegalStateException when two bindings share a fieldId, so each
		// local field may have at most one binding.
		Map<String, BaseFieldBind> fieldBindMap = baseFieldBinds.stream().collect(Collectors.toMap(BaseFieldBind::getFieldId, Function.identity()));
		//查询uum字段列表
		List<com.calrenor.proxy.client.field.BaseField> uumValueMaps = pdUumFieldService.listField(new ValueMap());
		if(CollectionUtils.isEmpty(uumValueMaps)){
			return djValueMaps;
		}
		// The same duplicate-key rule holds for remote field ids; each remote field is converted
		// to the local BaseField type so its getters can be read below.
		Map<String, BaseField> uumBaseField = uumValueMaps.stream().collect(Collectors.toMap(com.calrenor.proxy.client.field.BaseField::getFieldId, obj->obj.convert(BaseField::new)));
		//遍历 djValueMap
        for (ValueMap listFieldResponse : djValueMaps) {
            // The converted copy serves only to read the fieldId. The uum keys are written into
            // the original ValueMap, so the list returned is itself the enriched result.
            BaseField convert = listFieldResponse.convert(BaseField::new);
            BaseFieldBind baseFieldBind = fieldBindMap.get(convert.getFieldId());
            if(baseFieldBind != null) {
                //根据绑定Id,查询uum字段
                BaseField baseField = uumBaseField.get(baseFieldBind.getUumFieldId());
                // A row with no binding, or whose binding points to a remote field missing from
                // the list, is returned without any uum keys.
                if(baseField == null) {
                    continue;
                }
                //添加uum字段
                listFieldResponse.put("uumActiveState", baseField.getActiveState());
                listFieldResponse.put("uumDictCode", baseField.getDictCode());
                listFieldResponse.put("uumFieldId", baseField.getFieldId());
                listFieldResponse.put("uumFieldProperty", baseField.getFieldProperty());
                listFieldResponse.put("uumFieldTitle", baseField.getFieldTitle());
                listFieldResponse.put("uumFieldType", baseField.getFieldType());
                listFieldResponse.put("uumIsRequired", baseField.getIsRequired());
                listFieldResponse.put("uumIsUnique", baseField.getIsUnique());
                listFieldResponse.put("uumTableName", baseField.getTableName());
                // convertType and supportCode come from the binding, not from the remote field.
                // For example, local field F1 bound to remote field U9 gets uumFieldId U9 plus
                // U9's title and type, along with the binding's convertType and supportCode.
                listFieldResponse.put("convertType", baseFieldBind.getConvertType());
                listFieldResponse.put("supportCode", baseFieldBind.getSupportCode());
            }
        }
        return djValueMaps;
	}

}
