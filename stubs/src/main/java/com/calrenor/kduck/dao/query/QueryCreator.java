// Stand-in for the kduck framework's QueryCreator: a bean that builds one query from its
// parameters; DefaultService.getQuery finds it by its class.
package com.calrenor.kduck.dao.query;

import com.calrenor.kduck.dao.definition.BeanDefDepository;

import java.util.Map;

public interface QueryCreator {

    String queryCode();

    QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository);
}
