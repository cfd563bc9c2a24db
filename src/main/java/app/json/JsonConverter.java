/*
 * Holds a shared Gson with two adapters that copy org.json objects and arrays verbatim into and
 * out of the JSON stream. A factory wraps the adapter of any type implementing
 * SerializationCallbacks so that its hooks run. The static helpers route through this Gson: toJson
 * bypasses it for org.json values, and toJSONObject serializes and then reparses. The parse
 * helpers turn bad input into null or an empty array instead of throwing.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's one Gson: it reads and writes org.json objects and arrays as they are, and calls
 * SerializationCallbacks on the models that implement it.
 */
class JsonConverter {
    /**
     * nullSafe makes Gson write JSON null for a null value, and return null on a JSON null,
     * without calling the adapter.
     */
    static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, new OrgJsonAdapter<JSONObject>() {
                @Override
                JSONObject parse(String json) throws JSONException {
                    return new JSONObject(json);
                }
            }.nullSafe())
            .registerTypeAdapter(JSONArray.class, new OrgJsonAdapter<JSONArray>() {
                @Override
                JSONArray parse(String json) throws JSONException {
                    return new JSONArray(json);
                }
            }.nullSafe())
            .registerTypeAdapterFactory(new CallbacksFactory())
            .create();

    private abstract static class OrgJsonAdapter<T> extends TypeAdapter<T> {
        abstract T parse(String json) throws JSONException;

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            // jsonValue writes the text unescaped, so the value's own toString output becomes raw
            // JSON at this point in the stream.
            out.jsonValue(value.toString());
        }

        @Override
        public T read(JsonReader in) throws IOException {
            JsonElement element = JsonParser.parseReader(in);
            try {
                // The current value is read into a tree and its text is handed to the org.json
                // constructor; a parse failure yields null rather than an exception.
                return parse(element.toString());
            } catch (JSONException e) {
                return null;
            }
        }
    }

    private static class CallbacksFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so every other type
            // keeps its normal adapter.
            if (!SerializationCallbacks.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // getDelegateAdapter skips this factory, which keeps the wrapper from being handed
            // itself and recursing.
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    // The hook runs before the fields are written, so any changes it makes show up
                    // in the output.
                    if (value != null) {
                        ((SerializationCallbacks) value).finishSerialization();
                    }
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T value = delegate.read(in);
                    // The hook runs after all fields are filled; a JSON null gives null and skips
                    // the hook.
                    if (value != null) {
                        ((SerializationCallbacks) value).finishDeserialization();
                    }
                    return value;
                }
            };
        }
    }

    static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    static String toJson(Object object) {
        // org.json values are written by their own toString and do not go through Gson.
        if (object instanceof JSONObject || object instanceof JSONArray) {
            return object.toString();
        }
        return gson.toJson(object);
    }

    static JSONObject toJSONObject(Object object) {
        // Serializing and then reparsing means any value whose JSON is not an object gives null;
        // for example, a list written as [1,2] returns null.
        return parseObject(toJson(object));
    }

    /**
     * Text that is not a JSON object gives null.
     */
    static JSONObject parseObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Text that is not a JSON array gives an empty array.
     */
    static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            // Unlike parseObject, a failure gives a new empty array, so callers can iterate the
            // result without a null check.
            return new JSONArray();
        }
    }
}
