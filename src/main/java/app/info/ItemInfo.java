/*
 * Gson-mapped entry with an id, enable and status flags, a jump scheme and an icon URL. It counts
 * as active only when the scheme's host is supported, the icon URL is non-empty, enable is 1 and
 * status is not 1.
 */
package app.info;

import android.text.TextUtils;

import scheme.SchemeUtil;

import com.google.gson.annotations.SerializedName;

public class ItemInfo {

    @SerializedName(value = "id")
    public long id;

    @SerializedName("enable")
    public int enable; // 1：开启

    @SerializedName("status")
    public int status; // 1：下线

    @SerializedName("scheme")
    public String scheme; // 跳转的scheme

    @SerializedName("icon_url")
    public String iconUrl;

    public final boolean isValid() {
        return SchemeUtil.isSupportedHost(this.scheme) && !TextUtils.isEmpty(this.iconUrl);
    }

    public boolean isActive() {
        return isValid() && 1 == this.enable && 1 != this.status;
    }
}
