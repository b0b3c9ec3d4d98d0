/*
 * Spring service that lists dictionary links: it builds the BaseFieldDictLinkQuery select from the
 * caller's parameter map, runs it through the inherited DefaultService list, and passes the Page
 * straight through for paging.
 */
package com.calrenor.field.bind.fieldDictLink.service.impl;

import com.calrenor.field.bind.fieldDictLink.query.BaseFieldDictLinkQuery;
import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLinkService;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;

import org.springframework.stereotype.Service;

@Service
public class BaseFieldDictLinkServiceImpl extends DefaultService implements BaseFieldDictLinkService {

    @Override
    public ValueMapList listBaseFieldDictLink(ValueMap parameterMap, Page page){
        QuerySupport queryBean = getQuery(BaseFieldDictLinkQuery.class, parameterMap);
        return super.list(queryBean,page);
    }
}
