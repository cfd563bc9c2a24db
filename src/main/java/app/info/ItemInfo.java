package app.info;

import android.text.TextUtils;

import scheme.SchemeUtil;

import th.c_2;

public class ItemInfo {

    @c_2(value = "id")
    public long id;

    @c_2("enable")
    public int enable; // 1：开启

    @c_2("status")
    public int status; // 1：下线

    @c_2("scheme")
    public String scheme; // 跳转的scheme

    @c_2("icon_url")
    public String iconUrl;

    public final boolean isValid() {
        return SchemeUtil.isSupportedHost(this.scheme) && !TextUtils.isEmpty(this.iconUrl);
    }

    /**
     * Active needs isValid, enable exactly 1 and status other than 1; any other enable value means
     * off.
     */
    public boolean isActive() {
        return isValid() && 1 == this.enable && 1 != this.status;
    }
}
