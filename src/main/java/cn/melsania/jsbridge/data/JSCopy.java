package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for copyText: the text to put on the clipboard.
 */
public class JSCopy {
    public static final String HANDLER = "copyText";
    @SerializedName("text")
    public String text;
}
