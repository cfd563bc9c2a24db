package cn.galbelor.zuiyouLite.status.creator.data.base;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.lang.reflect.Type;

import cn.galbelor.zuiyouLite.status.creator.data.audio.SRAudioSource;
import cn.galbelor.zuiyouLite.status.creator.data.image.SRImageSource;
import cn.galbelor.zuiyouLite.status.creator.data.text.SRTextSource;
import cn.galbelor.zuiyouLite.status.creator.data.video.SRVideoSource;

/**
 * What a board item shows. content is a file name inside the template's folder (or, once the user
 * picked another, a full path); for a text it is the text itself. "type" tells the kinds apart.
 */
public class SRBaseSource {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_AUDIO = "audio";

    @SerializedName("type")
    public String type;

    @SerializedName("content")
    public String content;

    @SerializedName("range")
    public SRRange range;

    @SerializedName("source_id")
    public long sourceId;

    /** The template's folder, set by SRBoardJson.dispatchItem. */
    public transient String folder;

    /**
     * An absolute content is used as it is; a plain file name is looked up in the template folder.
     */
    public String sourcePath() {
        if (TextUtils.isEmpty(content) || content.startsWith("/") || TextUtils.isEmpty(folder)) {
            return content;
        }
        return new File(folder, content).getAbsolutePath();
    }

    /** Reads and writes a source as the subclass its "type" names. */
    public static class Adapter implements JsonDeserializer<SRBaseSource>, JsonSerializer<SRBaseSource> {
        @Override
        public SRBaseSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : "";
            Class<? extends SRBaseSource> cls;
            switch (type) {
                case TYPE_VIDEO:
                    cls = SRVideoSource.class;
                    break;
                case TYPE_IMAGE:
                    cls = SRImageSource.class;
                    break;
                case TYPE_TEXT:
                    cls = SRTextSource.class;
                    break;
                case TYPE_AUDIO:
                    cls = SRAudioSource.class;
                    break;
                default:
                    cls = SRBaseSource.class;
                    break;
            }
            return context.deserialize(json, cls);
        }

        @Override
        public JsonElement serialize(SRBaseSource src, Type typeOfSrc, JsonSerializationContext context) {
            return context.serialize(src, src.getClass());
        }
    }
}
