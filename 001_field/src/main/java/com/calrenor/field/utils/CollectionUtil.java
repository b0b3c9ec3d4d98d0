package com.calrenor.field.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 集合工具
 */
public class CollectionUtil {

    /**
     * Splits the list into parts of at most size elements, in order; the last part holds the rest.
     * The parts are views of the list.
     */
    public static <T> List<List<T>> divide(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int from = 0; from < list.size(); from += size) {
            parts.add(list.subList(from, Math.min(from + size, list.size())));
        }
        return parts;
    }
}
