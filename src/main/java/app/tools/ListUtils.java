/*
 * Reports whether a list is null or has no elements.
 */
package app.tools;

import java.util.List;

public class ListUtils {
    public static boolean isEmptyList(List list) {
        return list == null || list.size() <= 0;
    }
}
