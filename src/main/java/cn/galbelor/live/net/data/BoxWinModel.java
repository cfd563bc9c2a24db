package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A member won from the anchor's treasure box.
 */
public class BoxWinModel {
    @SerializedName("member")
    public LiveUserModel member;

    @SerializedName("msg")
    public String msg;

    @SerializedName("from")
    public String from;

    @SerializedName("amount")
    public long amount;
}
