// Stand-in for UUM's client (not served): the field and dictionary service of the UUM server.
// UumServerStandIn answers it in place of the server.
package com.calrenor.proxy.client.field;

import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.service.ValueMap;

import java.util.List;

public interface PdUumFieldService {

    List<BaseField> listField(ValueMap param);

    DictData getDictData(String dictCode);

    List<DictDataItem> getDictDataItemList(String dictCode);
}
