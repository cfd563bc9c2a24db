/*
 * Gson maps the recharge text config to the room text, the profile text and a jump url.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the recharge screen.
 */
public class TextConfigModel {
    @SerializedName("room_text")
    public String room_text;

    @SerializedName("profile_text")
    public String profile_text;

    @SerializedName("jump_url")
    public String jump_url;
}
