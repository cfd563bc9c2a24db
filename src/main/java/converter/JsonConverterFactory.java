/*
 * Turns Retrofit request bodies into JSON text and unwraps the API's reply envelope with the Gson
 * handed to create. Requests send JSONObject and String values as their own text and everything
 * else through Gson. Replies are parsed, checked on ret, then their data is mapped to the declared
 * type.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solvevio.network.ClientErrorException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The API's converter: request bodies go out as JSON, and replies come in the envelope
 * {"ret":1,"data":...}. A reply with ret 1 yields its data as the declared type (a null data as
 * null); any other ret is thrown as a ClientErrorException with the reply's code, msg and data.
 */
public final class JsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> {
            // A String is not quoted by Gson, so the text {"a":1} goes out as that object rather
            // than as a JSON string.
            String json = value instanceof JSONObject || value instanceof String
                    ? value.toString() : gson.toJson(value, type);
            return RequestBody.create(JSON, json);
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines the type, so a ResponseBody result is never unwrapped here.
        if (type == ResponseBody.class) {
            return null;
        }
        return body -> {
            try {
                JsonElement element = JsonParser.parseString(body.string());
                if (!element.isJsonObject()) {
                    throw new IOException("not an API reply");
                }
                JsonObject reply = element.getAsJsonObject();
                int ret = reply.has("ret") ? reply.get("ret").getAsInt() : -1;
                JsonElement data = reply.get("data");
                if (ret != 1) {
                    // A missing or JSON-null msg becomes an empty message.
                    String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
                    JSONObject errData = null;
                    // Only object data is kept for the error; array or plain-value data, or data
                    // org.json can't parse, leaves it null.
                    if (data != null && data.isJsonObject()) {
                        try {
                            errData = new JSONObject(data.toString());
                        } catch (JSONException ignored) {
                        }
                    }
                    throw new ClientErrorException(ret, msg, errData);
                }
                // An absent data becomes an empty object, so the declared type comes back as an
                // instance with default fields; a data of JSON null still reads as null.
                if (data == null) {
                    data = new JsonObject();
                }
                return gson.fromJson(data, TypeToken.get(type));
            } finally {
                // Closing in finally frees the body whether the reply returns or throws.
                body.close();
            }
        };
    }
}
