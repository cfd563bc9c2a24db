package common.utils.json;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.List;

/**
 * JSON helpers of the live module: objects to and from text, and a field of a message as a type.
 * The models carry Gson's names, so Gson reads and writes them.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T toObject(String text, Class<T> type) {
        if (text == null || text.isEmpty()) return null;
        return GSON.fromJson(text, type);
    }

    public static <T> T toObject(JSONObject json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json.toJSONString(), type);
    }

    /** The field key of a message read as type, or null when it is absent. */
    public static <T> T getObject(JSONObject json, String key, Class<T> type) {
        if (json == null) return null;
        JSONObject field = json.getJSONObject(key);
        return field == null ? null : GSON.fromJson(field.toJSONString(), type);
    }

    public static void addAll(JSONArray array, List<Long> values) {
        if (values == null) return;
        for (Long value : values) array.put(value);
    }
}
