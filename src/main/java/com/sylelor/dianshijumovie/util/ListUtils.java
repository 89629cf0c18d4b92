/*
 * Null-tolerant emptiness check for lists, so callers need no separate null test.
 */
package com.sylelor.dianshijumovie.util;

import java.util.List;

public class ListUtils {

    /**
     * True for a null list as well as an empty one.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
