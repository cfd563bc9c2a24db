package app.collections;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness and index checks for lists, collections and maps.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Drops the null entries of a list loaded from the server; a null list is left alone. */
    public static void process(List<?> list) {
        if (list != null) {
            list.removeAll(java.util.Collections.singleton(null));
        }
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean hasItems(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static boolean isMapNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean isIndexValid(List<?> list, int index) {
        return isValidIndex(list, index);
    }
}
