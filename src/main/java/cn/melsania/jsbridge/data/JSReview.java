/*
 * Gson target for the "viewReview" bridge call, with numeric pid and rid keys and a closeCurrent
 * flag.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSReview {
    public static final String HANDLER = "viewReview";
    @SerializedName("pid")
    public long pid;
    @SerializedName("rid")
    public long rid;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
