/*
 * Gson target for the "viewPost" bridge call: numeric pid and rid, plus isScrollToReview and
 * closeCurrent flags that stay false when absent.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSPost {
    public static final String HANDLER = "viewPost";

    @SerializedName("pid")
    public long pid;
    @SerializedName("rid")
    public long rid;
    @SerializedName("isScrollToReview")
    public boolean isScrollToReview;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
