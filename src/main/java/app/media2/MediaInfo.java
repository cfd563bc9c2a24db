/*
 * Gson-mapped media description; each field is read from and written to the short JSON key named
 * in its SerializedName, such as dur, w and h.
 */
package app.media2;

import com.google.gson.annotations.SerializedName;

public class MediaInfo {
    @SerializedName(value = "url")
    public String url;

    @SerializedName(value = "uri")
    public String uri;

    //时长
    @SerializedName(value = "dur")
    public long duration;

    //宽高
    @SerializedName(value = "w")
    public int width;
    @SerializedName(value = "h")
    public int height;

    @SerializedName(value = "size")
    public long size;

    @SerializedName(value = "cover_id")
    public long coverId;

    @SerializedName(value = "cover_url")
    public String coverUrl;

}
