/*
 * Gson target for the "viewProfile" bridge call, holding a numeric mid and a closeCurrent flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSProfile {
    public static final String HANDLER = "viewProfile";

    @SerializedName("mid")
    public long mid;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
