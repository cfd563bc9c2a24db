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
}
