/*
 * List helpers that treat null as empty. copyOrEmpty returns a new list for null input, the same
 * instance for an empty list, and a shallow ArrayList copy otherwise.
 */
package com.tornemex.ie.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class CollectionUtils {
    public static List nullToEmptyList(List list) {
        return list == null ? new ArrayList() : list;
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection c) {
        return !isNullOrEmpty(c);
    }

    public static List copyOrEmpty(List list) {
        return isNullOrEmpty(list) ? nullToEmptyList(list) : new ArrayList(list);
    }
}
