/*
 * Gson target for the "viewUGC" bridge call, taking numeric pid and rid keys and a closeCurrent
 * flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSOpenUgcVideo {
    public static final String HANDLER = "viewUGC";
    @SerializedName("pid")
    public long pid;
    @SerializedName("rid")
    public long rid;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
