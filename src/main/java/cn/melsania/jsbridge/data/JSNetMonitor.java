package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for netMonitor: whether to show a loading indicator while it measures.
 */
public class JSNetMonitor {
    @SerializedName("show_loading")
    public boolean showLoading;
}
