/*
 * Gson model of an uploaded media file's id, storage uri, md5, format, width and height, read from
 * short JSON keys such as fmt, w and h.
 */
package upload;

import app.json.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class MediaInfo {

    //文件id
    @SerializedName("id")
    public long id;

    //存储定位符
    @SerializedName("uri")
    public String uri;

    //媒体文件md5
    @SerializedName("md5")
    public String md5;

    //媒体格式
    @SerializedName("fmt")
    public String format;

    //媒体宽
    @SerializedName("w")
    public int width;

    //媒体高
    @SerializedName("h")
    public int height;

    @Override
    public String toString() {
        // Renders the object as JSON through JsonHelper.
        return JsonHelper.toJsonString(this);
    }
}
