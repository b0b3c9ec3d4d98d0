/*
 * Service contract for listing base_field_dict_link rows; TABLE_CODE is the entity key that
 * BaseFieldDictLinkQuery looks up its definition by.
 */
package com.calrenor.field.bind.fieldDictLink.service;

import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

public interface BaseFieldDictLinkService{

    String TABLE_CODE="base_field_dict_link";

    ValueMapList listBaseFieldDictLink(ValueMap baseFieldDictLinkMap, Page page);

}
