package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to checkPowerPermission: whether the app may keep running in the background.
 */
public class JSCheckPowerPermission {
    @SerializedName("enable")
    public boolean enable;

    public JSCheckPowerPermission(boolean enable) {
        this.enable = enable;
    }
}
