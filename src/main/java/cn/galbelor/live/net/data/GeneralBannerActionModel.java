/*
 * Gson fills the banner from its message. The sender may come under member as LiveUserModel or
 * under user as LiveUserSimpleInfo. ufo_data holds the pieces of the floating line as
 * FloatingContentModel items.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A banner line over the room (message 113) that may lead to another room.
 */
public class GeneralBannerActionModel {
    @SerializedName("member")
    public LiveUserModel member;

    @SerializedName("user")
    public LiveUserSimpleInfo user;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("target_sid")
    public long target_sid;

    @SerializedName("content")
    public String content;

    /**
     * The strings in highlight sit beside content; text_color and high_color stay colour strings
     * as sent.
     */
    @SerializedName("highlight")
    public java.util.List<String> highlight;

    @SerializedName("text_color")
    public String text_color;

    @SerializedName("high_color")
    public String high_color;

    @SerializedName("icon_url")
    public String icon_url;

    /**
     * luck_prize and gift_name map to camel-case fields, unlike the other keys here.
     */
    @SerializedName("luck_prize")
    public String luckPrize;

    @SerializedName("gift_name")
    public String giftName;

    @SerializedName("type")
    public int type;

    @SerializedName("level")
    public int level;

    @SerializedName("bg")
    public String bg;

    @SerializedName("bg_url")
    public String bg_url;

    @SerializedName("push_filter")
    public String push_filter;

    @SerializedName("ufo_data")
    public List<FloatingContentModel> ufo_data;
}
