package app.share;

import json.JsonName;

public class ShareInfo {
    /**
     * Each field maps to a snake_case JSON key, so imgUrl reads img_url.
     */
    @JsonName("title")
    public String title;

    @JsonName("img_url")
    public String imgUrl;

    @JsonName("content")
    public String content;

    @JsonName("share_url")
    public String shareUrl;

    @JsonName("share_type")
    public String shareType;

    @JsonName("video_url")
    public String videoUrl;

    @JsonName("apk_url")
    public String apkUrl;

}
