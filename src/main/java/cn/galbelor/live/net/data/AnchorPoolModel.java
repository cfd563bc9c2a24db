/*
 * Gson fills this from the pool object of AnchorTaskModel; missing keys leave 0 or null.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The anchor's task reward pool.
 */
public class AnchorPoolModel {
    @SerializedName("pool")
    public long pool;

    @SerializedName("box_id")
    public long box_id;

    @SerializedName("bg_color")
    public String bg_color;

    @SerializedName("et")
    public long et;
}
