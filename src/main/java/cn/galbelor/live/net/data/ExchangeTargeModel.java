package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * What a bag item can be exchanged for, and what it costs.
 */
public class ExchangeTargeModel {
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("cost")
    public int cost;
}
