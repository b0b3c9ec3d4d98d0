/*
 * Declares a service marked with ProxyService under the name pdDjFieldService, through which the
 * field list and data-dictionary content are read. The field lookup takes a ValueMap of query
 * parameters. The two dictionary lookups take a dictionary code and return either the items under
 * that code or the dictionary's own definition.
 */
package com.calrenor.field.proxy;

import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.remote.annotation.ProxyService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.proxy.client.field.BaseField;

import java.util.List;

@ProxyService(serviceName = "pdDjFieldService")
public interface PdDjFieldService {
    /**
     *
     * @Description 查询字段列表
     * @param param
     * @return java.util.List<com.calrenor.proxy.client.field.BaseField>
     **/
    List<BaseField> listField(ValueMap param);

    /**
     *
     * @Description  查询一个字段下面的字典数据
     * @param dictCode
     * @return java.util.List<com.calrenor.kduck.module.datadictionary.service.DictDataItem>
     **/
    List<DictDataItem> getDictDataItemList(String dictCode);

    /**
     *
     * @Description 查询一个字段字典定义
     * @param dictCode
     * @return com.calrenor.kduck.module.datadictionary.service.DictData
     **/
    DictData getDictData(String dictCode);

}
