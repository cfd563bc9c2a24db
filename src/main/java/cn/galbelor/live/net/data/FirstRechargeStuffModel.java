package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One gift of a first-recharge pack: its picture, name and the line under it.
 */
public class FirstRechargeStuffModel {
    @SerializedName("icon")
    public String icon;

    @SerializedName("name")
    public String name;

    @SerializedName("desc")
    public String desc;
}
