/*
 * A static facade over JsonConverter for moving between Java objects, JSON text and org.json
 * objects. Each method only forwards its call, and some pairs are aliases of the same call.
 */
package app.json;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 负责进行JSON与各种数据结构的转换。
 */
public class JsonHelper {
    public static Gson getGson() {
        return JsonConverter.gson;
    }

    public static final JSONObject toJsonObject(Object t) {
        return JsonConverter.toJSONObject(t);
    }

    public static final JSONArray parseJsonArray(String jsonSring) {
        return JsonConverter.parseArray(jsonSring);
    }

    public static final JSONObject toJsonObjectFromString(String json) {
        return JsonConverter.parseObject(json);
    }

    /**
     * Makes the same call as toJsonObjectFromString.
     */
    public static final JSONObject parseJsonObject(String json) {
        return JsonConverter.parseObject(json);
    }

    /**
     * Makes the same call as toJsonObject.
     */
    public static final JSONObject wrapAsJsonObject(Object t) {
        return JsonConverter.toJSONObject(t);
    }

    /**
     * Each element is read as text with optString and parsed on its own. Object elements are
     * therefore converted through their string form, with one converter call per element.
     */
    public static final <T> List<T> parseList(String jsonArray, Class<T> clazz) {
        JSONArray array = parseJsonArray(jsonArray);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            T item = parseObject(array.optString(i), clazz);
            list.add(item);
        }
        return list;
    }

    public static final <T> T parseObject(String jsonObject, Class<T> clazz) {
        return JsonConverter.fromJson(jsonObject, clazz);
    }

    /**
     * Goes through a JSON string: the object is serialized first and then parsed into clazz.
     */
    public static final <T> T fromJsonObject(JSONObject jsonObject, Class<T> clazz) {
        return JsonConverter.fromJson(toJsonString(jsonObject), clazz);
    }

    public static final String toJsonString(Object t) {
        return JsonConverter.toJson(t);
    }
}
