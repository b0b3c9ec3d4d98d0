// Stand-in for the kduck framework's DictData: one dictionary, a row of the table dict_data.
package com.calrenor.kduck.module.datadictionary.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class DictData extends ValueMap {

    public DictData(Map map) {
        super(map);
    }

    public String getDictDataId() {
        return getValueAsString("dictDataId");
    }

    public String getDictCode() {
        return getValueAsString("dictCode");
    }

    public String getDictName() {
        return getValueAsString("dictName");
    }
}
