/*
 * Gson model for the live entry point: an int enable flag, tip text and two URLs.
 */
package app.account2;

import com.google.gson.annotations.SerializedName;

public class LiveEntrance {
    @SerializedName("enable")
    public int enable;
    @SerializedName("tip_msg")
    public String tipMsg;
    @SerializedName("jump_url")
    public String jumpUrl;
    @SerializedName("tip_url")
    public String tipUrl;
}
