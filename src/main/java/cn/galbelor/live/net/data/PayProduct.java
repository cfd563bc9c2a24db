package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One coin pack.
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
}
