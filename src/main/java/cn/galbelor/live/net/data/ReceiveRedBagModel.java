package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A red packet came to the room.
 */
public class ReceiveRedBagModel {
    @SerializedName("id")
    public long id;

    @SerializedName("sid")
    public long sid;

    @SerializedName("amount")
    public long amount;

    @SerializedName("content")
    public String content;
}
