package cn.melsania.jsbridge.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for shareActivity: the text to share through the system share sheet.
 */
public class JSShareActivity {
    @SerializedName("content")
    public String content;

    public boolean isVaild() {
        return !TextUtils.isEmpty(content);
    }
}
