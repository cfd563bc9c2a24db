/*
 * Gson target for the "openChatDialog" bridge call; the "id" key fills mid, and avatar is parsed
 * as a long.
 */
package cn.melsania.jsbridge.data;

import com.google.gson.annotations.SerializedName;

public class JSChat {
    public static final String HANDLER = "openChatDialog";
    @SerializedName("id")
    public long mid;
    @SerializedName("avatar")
    public long avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("name")
    public String name;
    @SerializedName("closeCurrent")
    public boolean closeCurrent;
}
