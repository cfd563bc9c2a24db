/*
 * Share data parsed by Gson; each field reads the snake_case JSON key named in its annotation,
 * such as img_url into imgUrl.
 */
package app.share;

import com.google.gson.annotations.SerializedName;

public class ShareInfo {
    @SerializedName("title")
    public String title;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("content")
    public String content;

    @SerializedName("share_url")
    public String shareUrl;

    @SerializedName("share_type")
    public String shareType;

    @SerializedName("video_url")
    public String videoUrl;

    @SerializedName("apk_url")
    public String apkUrl;

}
