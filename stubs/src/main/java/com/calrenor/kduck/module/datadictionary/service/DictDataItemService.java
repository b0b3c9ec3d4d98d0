// Stand-in for the kduck framework's data dictionary service, over the tables dict_data and
// dict_data_item.
package com.calrenor.kduck.module.datadictionary.service;

import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.module.datadictionary.query.DictDataItemQuery;
import com.calrenor.kduck.module.datadictionary.query.DictDataQuery;
import com.calrenor.kduck.service.DefaultService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DictDataItemService extends DefaultService {

    /**
     * The dictionary with that code, or null.
     */
    public DictData getDictData(String dictCode) {
        return getForBean(getQuery(DictDataQuery.class, ParamMap.create("dictCode", dictCode).toMap()), DictData::new);
    }

    /**
     * The items of the dictionary with that code; none when there is no such dictionary.
     */
    public List<DictDataItem> getDictDataItemList(String dictCode) {
        DictData dictData = getDictData(dictCode);
        if (dictData == null) {
            return new ArrayList<>();
        }
        return listForBean(getQuery(DictDataItemQuery.class, ParamMap.create("dictDataId", dictData.getDictDataId()).toMap()), DictDataItem::new);
    }
}
