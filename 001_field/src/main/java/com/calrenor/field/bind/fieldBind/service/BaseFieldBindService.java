/*
 * Service contract for listing base_field_bind rows; TABLE_CODE is the entity key that
 * BaseFieldBindQuery looks up its definition by.
 */
package com.calrenor.field.bind.fieldBind.service;

import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

public interface BaseFieldBindService{

    String TABLE_CODE="base_field_bind";

    ValueMapList listBaseFieldBind(ValueMap baseFieldBindMap,Page page);
}
