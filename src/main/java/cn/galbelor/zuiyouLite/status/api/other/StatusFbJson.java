/*
 * Gson reads the reply's image_content object, whose list holds the media found. imageContent is
 * null when the key is missing.
 */
package cn.galbelor.zuiyouLite.status.api.other;

import cn.galbelor.zuiyouLite.status.other.fb.StatusFbValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The media found behind a Facebook post link.
 */
public class StatusFbJson {
    @SerializedName("image_content")
    public ImageContent imageContent;

    public static class ImageContent {
        @SerializedName("list")
        public List<StatusFbValue> valueList;
    }
}
