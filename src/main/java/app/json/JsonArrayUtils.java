/*
 * Helpers that copy, extend or slice org.json arrays. insertAt and subArray build new arrays,
 * while appendAll and addAllFrom write into the target passed in.
 */
package app.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JsonArrayUtils {
    /**
     * Returns a new array and leaves the input unchanged. Inserting x at index 1 into [a, b] gives
     * [a, x, b], and an index equal to the length appends. An index outside 0 to length makes the
     * list throw IndexOutOfBoundsException.
     */
    public static JSONArray insertAt(JSONArray array, int index, Object value) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        list.add(index, value);
        JSONArray newArray = new JSONArray();
        for (Object item : list) {
            newArray.put(item);
        }
        return newArray;
    }

    public static JSONArray appendAll(JSONArray target, JSONArray extra) {
        // Mutates and returns target; a null target yields null, and a null extra leaves target
        // unchanged.
        if (target == null) return target;
        if (extra == null) return target;
        for (int i = 0; i < extra.length(); i++) {
            target.put(extra.opt(i));
        }
        return target;
    }


    public static void addAllFrom(JSONArray target, List<? extends Object> list) {
        // A null target or a null list makes this a silent no-op; otherwise target is mutated in
        // place.
        if (target == null || list == null) return;
        for (Object item : list) {
            target.put(item);
        }
    }

    /**
     * Copies the half-open range from start to end, clipped to the array length. On a 3-element
     * array, (1, 10) yields elements 1 and 2, and a start past the end yields an empty array.
     */
    public static JSONArray subArray(JSONArray array, int start, int end) throws IllegalArgumentException {
        if (start < 0 || end < 0) throw new IllegalArgumentException("start and end must greater than 0");
        if (start > end) throw new IllegalArgumentException("start must greater than end");
        JSONArray resultArray = new JSONArray();
        int i = start;
        for (; i < end && i < array.length(); i++) {
            resultArray.put(array.opt(i));
        }
        return resultArray;

    }
}
