/*
 * Maps records read from uum onto this project's own fields, using field definitions, field
 * bindings and dictionary links loaded through the injected services. dataConvert builds a lookup
 * from uum property to table name to local property, then fills one ValueMap per target table for
 * each input record; dataConvert2ValueMap flattens those into one bean per record. Each value
 * comes from the private getValue, which reads by the local field's type, maps a code through the
 * dictionary-link table, or hands off to a matching CustomConvert. The public getValue applies the
 * dictionary mapping to a single value. Nothing is cached between calls.
 */
package com.calrenor.field.convert;

import com.calrenor.field.bind.fieldBind.service.BaseFieldBind;
import com.calrenor.field.bind.fieldBind.service.BaseFieldBindService;
import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLink;
import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLinkService;
import com.calrenor.field.field.service.BaseField;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.proxy.client.field.PdUumFieldService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class DataConvertService extends DefaultService {
    private final static Logger log = LoggerFactory.getLogger(DataConvertService.class);
    @Autowired(required = false)
    private PdUumFieldService pdUumFieldService;
    @Autowired
    private BaseFieldService baseFieldService;
    @Autowired
    private BaseFieldBindService fieldBindService;
    @Autowired
    private BaseFieldDictLinkService dictLinkService;
    /**
     * Stays null when no CustomConvert bean exists; the private getValue checks for that before
     * searching it.
     */
    @Autowired(required = false)
    private List<CustomConvert> customConvert;

    /**
     * Resolves one uum dictionary item code to the local item code for the field given by group
     * type and property. Any blank argument returns null before any query; an unknown field, a
     * missing binding or a missing uum field throws a RuntimeException, while zero or several
     * matching links are only logged and give null. Only the first listed field is used if several
     * match.
     */
    public String getValue(String groupType, String fieldProperty, String uumValue) {
        if (StringUtils.isEmpty(groupType) || StringUtils.isEmpty(fieldProperty) || StringUtils.isEmpty(uumValue)) {
            return null;
        }
        BaseField param = new BaseField();
        param.setGroupType(groupType);
        param.setFieldProperty(fieldProperty);
        ValueMapList valueMaps = baseFieldService.listBaseField(param, null);
        if (CollectionUtils.isEmpty(valueMaps)) {
            throw new RuntimeException("未查询到同步字段");
        }
        BaseField baseField = valueMaps.get(0).convert(BaseField::new);
        // Loads the base_field_bind row by the local field id; a null result means the field was
        // never bound.
        BaseFieldBind bind = super.getForBean("base_field_bind", baseField.getFieldId(), BaseFieldBind::new);
        if (bind == null) {
            throw new RuntimeException("没有绑定的字段");
        }

        List<com.calrenor.proxy.client.field.BaseField> baseFields = pdUumFieldService.listField(ParamMap.create("fieldId", bind.getUumFieldId()).toMapBean(BaseField::new));
        if (CollectionUtils.isEmpty(baseFields)) {
            throw new RuntimeException("绑定的uum的字段未找到");
        }
        com.calrenor.proxy.client.field.BaseField uumFiled = baseFields.get(0);
        // The link is matched on all three codes: the uum item code, the uum field's dictionary
        // and the local field's dictionary; the itemCode of the single hit is the local code.
        BaseFieldDictLink linkParam = new BaseFieldDictLink();
        linkParam.setLinkItemCode(uumValue);
        linkParam.setLinkDictCode(uumFiled.getDictCode());
        linkParam.setDictCode(baseField.getDictCode());
        ValueMapList links = dictLinkService.listBaseFieldDictLink(linkParam, null);
        if (CollectionUtils.isEmpty(links)) {
            log.warn(String.format("未找到码表转换 uum码表项编码:%s；uum码表编码:%s；子项目码表:%s", uumValue, uumFiled.getDictCode(), baseField.getDictCode()));
            return null;
        } else if (links.size() > 1) {
            log.warn(String.format("找到多个对应码表项 uum码表项编码:%s；uum码表编码:%s；子项目码表:%s", uumValue, uumFiled.getDictCode(), baseField.getDictCode()));
            return null;
        } else {
            return links.get(0).getValueAsString("itemCode");
        }
    }

    /**
     * Runs dataConvert and merges every table's ValueMap of a record into one map before passing
     * it to the bean factory. Table names are lost, and a property name used in two tables keeps
     * whichever table's value is copied last, in HashMap order. Returns null, not an empty list,
     * when dataConvert returns null or an empty list.
     */
    public <T extends ValueMap> List<T> dataConvert2ValueMap(List<? extends ValueMap> uumDataList, String groupType, Function<Map, T> bean) {
        List<Map<String, ValueMap>> maps = dataConvert(uumDataList, groupType);
        if (CollectionUtils.isEmpty(maps)) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Map<String, ValueMap> map : maps) {
            ValueMap all = new ValueMap();
            for (String s : map.keySet()) {
                all.putAll(map.get(s));
            }
            T targetObject = bean.apply(all);
            list.add(targetObject);
        }
        return list;
    }

    /**
     * 将uum对象属性，按字段配置，生成子项目的字段属性
     *
     * @return Map<表名，ValueMap>
     */
    public List<Map<String, ValueMap>> dataConvert(List<? extends ValueMap> uumDataList, String groupType) {
        // An empty record list or a blank group type returns null without any query.
        if (CollectionUtils.isEmpty(uumDataList) || StringUtils.isEmpty(groupType)) {
            return null;
        }
        //查询匹配的字段
        BaseField param = new BaseField();
        param.setGroupType(groupType);
        ValueMapList valueMaps = baseFieldService.listBaseField(param, null);
        if (CollectionUtils.isEmpty(valueMaps)) {
            throw new RuntimeException("未查询到同步字段");
        }
        //查询绑定的字段
        ValueMapList bindMapList = fieldBindService.listBaseFieldBind(new ValueMap(ParamMap.create("fieldIds", valueMaps.getValueList("fieldId")).toMap()), null);
        if (CollectionUtils.isEmpty(bindMapList)) {
            throw new RuntimeException("没有绑定的字段");
        }
        List<BaseFieldBind> fieldBinds = bindMapList.convertList(BaseFieldBind::new);
        List<BaseField> baseFields = valueMaps.convertList(BaseField::new);
        // uum fields are listed with the same group-type parameter and converted to the local
        // BaseField type, so both sides can share one FieldConfig.
        List<BaseField> uumFields = pdUumFieldService.listField(param).stream().map(baseField -> {
            //只取部分属性
            return baseField.convert(BaseField::new);
        }).collect(Collectors.toList());
        // Collectors.toMap throws IllegalStateException if two fields share a field id.
        Map<String, BaseField> fieldMap = baseFields.stream().collect(Collectors.toMap(BaseField::getFieldId, Function.identity()));
        Map<String, BaseField> uumdMap = uumFields.stream().collect(Collectors.toMap(BaseField::getFieldId, Function.identity()));
        // Keyed by uum property, then table name, then local property. One uum property can feed
        // several columns in several tables, but each table and local property pair may be bound
        // only once, else the loop below throws.
        Map<String, Map<String, Map<String, FieldConfig>>> configFieldMap = new HashMap<>();
        for (BaseFieldBind fieldBind : fieldBinds) {
            BaseField baseField = fieldMap.get(fieldBind.getFieldId());
            if (baseField == null) {
                throw new RuntimeException("字段绑定表的字段id的字段信息未在字段管理表中找到");
            }
            BaseField uumField = uumdMap.get(fieldBind.getUumFieldId());
            if (uumField == null) {
                throw new RuntimeException("字段绑定表的uum字段id的字段信息未在uum的字段管理表中找到");
            }
            Map<String, Map<String, FieldConfig>> fMap = configFieldMap.get(uumField.getFieldProperty());
            if (fMap == null) {
                fMap = new HashMap<>();
                configFieldMap.put(uumField.getFieldProperty(), fMap);
            }
            Map<String, FieldConfig> tableMap = fMap.get(baseField.getTableName());
            if (tableMap == null) {
                tableMap = new HashMap<>();
                fMap.put(baseField.getTableName(), tableMap);
            }
            FieldConfig config = tableMap.get(baseField.getFieldProperty());
            if (config != null) {
                throw new RuntimeException(baseField.getTableName() + "." + baseField.getFieldProperty() + "重复字段绑定");
            }
            FieldConfig fieldConfig = new FieldConfig(baseField, uumField, fieldBind);
            tableMap.put(baseField.getFieldProperty(), fieldConfig);
        }

        //开始转换
        List<Map<String, ValueMap>> resultList = new ArrayList<>();
        // Every input record adds one map to the result even if none of its keys is configured, so
        // the result list always matches the input in size and order.
        for (ValueMap uumData : uumDataList) {
            Map<String, ValueMap> result = new HashMap<>();
            resultList.add(result);
            for (String uumFieldProperty : uumData.keySet()) {
                Map<String, Map<String, FieldConfig>> config = configFieldMap.get(uumFieldProperty);
                // Keys without a binding are logged and skipped rather than failing the whole
                // batch.
                if (config == null) {
                    log.warn(uumFieldProperty + ":关联配置未找到");
                    continue;
                }
                for (String tableName : config.keySet()) {
                    // Reuses the table's map when an earlier property of the same record already
                    // created it. Example: with userName bound to user_info.name and
                    // user_info.nick, the record {userName: a} yields {user_info: {name: a, nick:
                    // a}}.
                    ValueMap resMap = result.containsKey(tableName) ? result.get(tableName) : new ValueMap();
                    result.put(tableName, resMap);
                    Map<String, FieldConfig> fcMap = config.get(tableName);
                    for (String property : fcMap.keySet()) {
                        Object value = getValue(uumData, uumFieldProperty, fcMap.get(property));
                        resMap.put(property, value);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * Produces one target value. DEFAULT conversion reads the uum value with the getter matching
     * the local field type; BD maps the code through the dictionary-link table, querying once per
     * value; an unknown type throws. CUSTOM conversion uses the first converter in list order
     * whose supportCode equals the binding's. If none is found, or the convert type is anything
     * else, it throws a RuntimeException.
     */
    private Object getValue(ValueMap uumData, String uumFieldProperty, FieldConfig config) {
        BaseField baseField = config.getBaseFiled();
        BaseFieldBind baseFieldBind = config.getBaseFieldBind();
        BaseField uumFiled = config.getUumFiled();
        if ("DEFAULT".equals(baseFieldBind.getConvertType())) {//默认
            if ("TEXT".equals(baseField.getFieldType())) {
                return uumData.getValueAsString(uumFieldProperty);
            } else if ("INTEGER".equals(baseField.getFieldType())) {
                return uumData.getValueAsInteger(uumFieldProperty);
            } else if ("NUMBER".equals(baseField.getFieldType())) {
                return uumData.getValueAsDouble(uumFieldProperty);
            } else if ("DATE".equals(baseField.getFieldType())) {
                return uumData.getValueAsDate(uumFieldProperty);
            } else if ("BD".equals(baseField.getFieldType())) {
                // Blank codes map to null without querying the link table.
                String uumValue = uumData.getValueAsString(uumFieldProperty);
                if (StringUtils.isEmpty(uumValue)) {
                    return null;
                }
                BaseFieldDictLink param = new BaseFieldDictLink();
                param.setLinkItemCode(uumValue);
                param.setLinkDictCode(uumFiled.getDictCode());
                param.setDictCode(baseField.getDictCode());
                ValueMapList valueMaps = dictLinkService.listBaseFieldDictLink(param, null);
                // As in the public getValue, missing or ambiguous links are logged and yield null
                // instead of failing the batch.
                if (CollectionUtils.isEmpty(valueMaps)) {
                    log.warn(String.format("未找到码表转换 uum码表项编码:%s；uum码表编码:%s；子项目码表:%s", uumValue, uumFiled.getDictCode(), baseField.getDictCode()));
                    return null;
                } else if (valueMaps.size() > 1) {
                    log.warn(String.format("找到多个对应码表项 uum码表项编码:%s；uum码表编码:%s；子项目码表:%s", uumValue, uumFiled.getDictCode(), baseField.getDictCode()));
                    return null;
                } else {
                    return valueMaps.get(0).getValueAsString("itemCode");
                }
            } else {
                throw new RuntimeException("默认转换器 未知的字段类型");
            }
        } else if ("CUSTOM".equals(baseFieldBind.getConvertType())) {//自定义
            if (customConvert != null) {
                for (CustomConvert convert : customConvert) {
                    if (convert.supportCode().equals(baseFieldBind.getSupportCode())) {
                        return convert.convert(uumData, uumFieldProperty, config);
                    }
                }
            }
            throw new RuntimeException("未找到对应的转换器:" + baseFieldBind.getSupportCode());
        } else {
            throw new RuntimeException("未知的转换方式");
        }
    }

}
