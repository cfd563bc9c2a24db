package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to checkNotifyPermission: whether notifications are on.
 */
public class JSCheckNotifyPermission {
    @SerializedName("enable")
    public boolean enable;

    public JSCheckNotifyPermission(boolean enable) {
        this.enable = enable;
    }
}
