/*
 * Implements PdDjFieldService by handing each call to a local source. Field listing goes through
 * BaseFieldService with a null page and maps the rows to BaseField objects. Dictionary items come
 * straight from DictDataItemService. A dictionary definition is read with a DictDataQuery through
 * the query helpers inherited from DefaultService.
 */
package com.calrenor.field.proxy.impl;

import com.calrenor.field.proxy.PdDjFieldService;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.module.datadictionary.query.DictDataQuery;
import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.module.datadictionary.service.DictDataItemService;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.proxy.client.field.BaseField;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PdDjFieldServiceImpl extends DefaultService implements PdDjFieldService {

    @Autowired
    private BaseFieldService baseFieldService;

    @Autowired
    private DictDataItemService dictDataItemService;


    @Override
    public List<BaseField> listField(ValueMap param) {
        ValueMapList valueMaps = baseFieldService.listBaseField(param,null);
        // A null or empty result returns the shared immutable Collections.EMPTY_LIST, so callers
        // must not add to the list they get back in that case; otherwise each row's ValueMap is
        // wrapped in a new BaseField.
        return CollectionUtils.isEmpty(valueMaps)
                ? Collections.EMPTY_LIST
                : valueMaps.convertList(BaseField::new);
    }


    @Override
    public List<DictDataItem> getDictDataItemList(String dictCode) {
        return dictDataItemService.getDictDataItemList(dictCode);
    }

    @Override
    public DictData getDictData(String dictCode) {
        // The query gets dictCode as its only parameter, and getForBean maps the matching row to a
        // DictData.
        QuerySupport query = super.getQuery(DictDataQuery.class, ParamMap.create("dictCode", dictCode).toMap());
        return super.getForBean(query,DictData::new);
    }
}
