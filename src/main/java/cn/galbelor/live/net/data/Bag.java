package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One bag item.
 */
public class Bag {
    @SerializedName("id")
    public long id;

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("count")
    public long count;

    @SerializedName("et")
    public long et;

    @SerializedName("status")
    public int status;

    /** What a tap on Use does (1 a message, 2 a message asking first), and its message. */
    @SerializedName("click_type")
    public int click_type;

    @SerializedName("click_dialog_msg")
    public String click_dialog_msg;

    /** The hint of the comment box while the member has this prop ("{{count}}" is the count). */
    @SerializedName("placeholder_text")
    public String placeholder_text;

    /** The hint when the member has none left. */
    @SerializedName("default_placeholder_text")
    public String default_placeholder_text;

    @SerializedName("props_id")
    public int props_id;

    @SerializedName("tips")
    public java.util.List<cn.galbelor.live.gift.model.BagTipModel> tips;

    /** What the item exchanges for, and how many of it that takes. */
    @SerializedName("target")
    public ExchangeTargeModel target;
}
