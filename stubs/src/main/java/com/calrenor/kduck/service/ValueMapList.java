// Stand-in for the kduck framework's ValueMapList: the rows of a query.
package com.calrenor.kduck.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ValueMapList extends ArrayList<ValueMap> {

    /**
     * The value of one attribute from every row, in row order.
     */
    public List<Object> getValueList(String name) {
        return stream().map(row -> row.get(name)).collect(Collectors.toList());
    }

    public <T> List<T> convertList(Function<Map, T> bean) {
        return stream().map(row -> row.convert(bean)).collect(Collectors.toList());
    }
}
