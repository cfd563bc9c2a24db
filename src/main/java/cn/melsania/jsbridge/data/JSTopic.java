/*
 * Gson target for the "viewTopic" bridge call, holding a numeric tid and a closeCurrent flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSTopic {
    public static final String HANDLER = "viewTopic";

    @SerializedName("tid")
    public long tid;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
