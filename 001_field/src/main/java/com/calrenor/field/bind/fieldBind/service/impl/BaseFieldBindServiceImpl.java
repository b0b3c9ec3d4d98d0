/*
 * Spring service that lists field bindings: it turns the caller's parameter map into the
 * BaseFieldBindQuery select, runs it through the inherited DefaultService list, and passes the
 * Page straight through for paging.
 */
package com.calrenor.field.bind.fieldBind.service.impl;

import com.calrenor.field.bind.fieldBind.query.BaseFieldBindQuery;
import com.calrenor.field.bind.fieldBind.service.BaseFieldBindService;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

import org.springframework.stereotype.Service;

@Service
public class BaseFieldBindServiceImpl extends DefaultService implements BaseFieldBindService {


    @Override
    public ValueMapList listBaseFieldBind(ValueMap parameterMap, Page page){
        QuerySupport queryBean = getQuery(BaseFieldBindQuery.class, parameterMap);
        return super.list(queryBean,page);
    }


}
