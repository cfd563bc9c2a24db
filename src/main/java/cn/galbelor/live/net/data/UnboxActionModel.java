/*
 * Gson reads the box-opening message into these fields, and WholeBroadcastAction holds one as
 * unboxAction. The colors and the icon arrive as raw strings, so whoever draws the notice parses
 * them.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A member opened the anchor's treasure box.
 */
public class UnboxActionModel {
    @SerializedName("member")
    public LiveUserModel member;

    @SerializedName("sid")
    public long sid;

    @SerializedName("content")
    public String content;

    @SerializedName("highlight")
    public String highlight;

    @SerializedName("text_color")
    public String text_color;

    @SerializedName("high_color")
    public String high_color;

    @SerializedName("icon_url")
    public String icon_url;

    /**
     * The Java name differs from the JSON key luck_prize, and Gson goes by the annotation.
     */
    @SerializedName("luck_prize")
    public String luckPrize;

    @SerializedName("type")
    public int type;

    @SerializedName("level")
    public int level;
}
