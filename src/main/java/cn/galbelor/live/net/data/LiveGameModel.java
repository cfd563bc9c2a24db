/*
 * A plain Gson record of one game. Missing keys leave the strings null and the id 0.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One game.
 */
public class LiveGameModel {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;
}
