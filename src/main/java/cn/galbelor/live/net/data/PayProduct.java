package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One coin pack (a pack of the first-recharge offer too).
 */
public class PayProduct {
    @SerializedName("sku")
    public String sku;

    @SerializedName("coin")
    public long coin;

    @SerializedName("price")
    public String price;

    @SerializedName("id")
    public long id;

    /** The product of the store's billing. */
    @SerializedName("outer_id")
    public String outer_id;

    @SerializedName("price_str")
    public String price_str;

    /** What the pack holds, as its tab of the first-recharge offer says. */
    @SerializedName("desc")
    public String desc;

    /** The gifts in the pack. */
    @SerializedName("items")
    public java.util.List<FirstRechargeStuffModel> items;
}
