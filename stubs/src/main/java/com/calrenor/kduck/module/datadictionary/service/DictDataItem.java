// Stand-in for the kduck framework's DictDataItem: one item of a dictionary, a row of the table
// dict_data_item.
package com.calrenor.kduck.module.datadictionary.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class DictDataItem extends ValueMap {

    public DictDataItem(Map map) {
        super(map);
    }

    public String getItemCode() {
        return getValueAsString("itemCode");
    }

    public String getItemName() {
        return getValueAsString("itemName");
    }

    public Integer getCanSelect() {
        return getValueAsInteger("canSelect");
    }
}
