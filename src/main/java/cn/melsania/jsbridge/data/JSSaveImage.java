package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for saveImage: the picture to save to the gallery.
 */
public class JSSaveImage {
    public static final String HANDLER = "saveImage";
    @SerializedName("img_url")
    public String imgUrl;
}
