/*
 * Gson data holder for one media resource. Each field maps to the JSON key named in its
 * annotation, and keys absent from the JSON leave the field at its Java default.
 */
package app.data.callback;

import com.google.gson.annotations.SerializedName;

public class MediaResource {

    @SerializedName("resid")
    public String resId;

    @SerializedName("restype")
    public String resType;


    /**
     * Numeric id, kept apart from the string resId above.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("uri")
    public String uri;

    @SerializedName("w")
    public int width;

    @SerializedName("h")
    public int height;

    @SerializedName("url")
    public String url;

    @SerializedName("md5b64")
    public String md5;

    @SerializedName("o")
    public int opacity;

    @SerializedName("fmt")
    public String format;

    @SerializedName("thumb_uri")
    public String thumbUri;

}
