package util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Builds the JSON body of an API request, one key at a time. It is itself a map, so it also
 * serializes as the object of its keys.
 */
public class ParamsBuilder extends LinkedHashMap<String, Object> {

    @Override
    public ParamsBuilder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public ParamsBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public ParamsBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public ParamsBuilder putString(String key, String value) {
        return put(key, value);
    }

    public ParamsBuilder putIntArray(String key, int[] values) {
        JSONArray array = new JSONArray();
        for (int value : values) {
            array.put(value);
        }
        return put(key, array);
    }

    public ParamsBuilder putArray(String key, Object array) {
        return put(key, array);
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        for (java.util.Map.Entry<String, Object> entry : entrySet()) {
            try {
                json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
