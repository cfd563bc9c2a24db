package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a PK between two rooms (state 1 waiting, 2 on, 3 punishment, -2 over; times in
 * seconds) and, once over, its result for the inviting room (1 won, 0 draw, -1 lost).
 */
public class PKSession {
    @SerializedName("pk_id")
    public int pk_id;
    @SerializedName("pk_state")
    public int pk_state;
    @SerializedName("from_sid")
    public long from_sid;
    @SerializedName("target_sid")
    public long target_sid;
    @SerializedName("start_time")
    public long start_time;
    @SerializedName("pk_duration")
    public long pk_duration;
    @SerializedName("pk_punishment_duration")
    public long pk_punishment_duration;
    @SerializedName("result")
    public int result;
}
