/*
 * Gson fills these fields by each @SerializedName key, and a key missing from the message leaves
 * its field at 0.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A PK started (message 1010).
 */
public class PkStartNofityAction {
    @SerializedName("pk_id")
    public long pk_id;

    @SerializedName("sid")
    public long sid;

    @SerializedName("target_sid")
    public long target_sid;

    @SerializedName("duration")
    public long duration;

    @SerializedName("left_time")
    public long left_time;
}
