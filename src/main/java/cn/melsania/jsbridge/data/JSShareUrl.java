package cn.melsania.jsbridge.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The page's request for "shareUrlWithoutPlatform": share a link (with its text) through the
 * platform the user picks in the app's share sheet.
 */
public class JSShareUrl {
    public static final String HANDLER = "shareUrlWithoutPlatform";

    @SerializedName("content")
    public String content;

    @SerializedName("target_url")
    public String targetUrl;

    public boolean hasTargetUrl() {
        return !TextUtils.isEmpty(targetUrl);
    }
}
