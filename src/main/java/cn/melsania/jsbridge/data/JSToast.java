/*
 * Gson target for the "toast" bridge call, carrying the text to show.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSToast {
    public static final String HANDLER = "toast";
    @SerializedName("text")
    public String text;
}
