package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A PK between this room and another: ids, sessions, scores and the end time.
 */
public class PkDataModel {
    @SerializedName("pk_id")
    public long pk_id;

    @SerializedName("status")
    public int status;

    @SerializedName("otra_session")
    public LiveSession otra_session;

    @SerializedName("score")
    public long score;

    @SerializedName("otra_score")
    public long otra_score;

    @SerializedName("et")
    public long end_time;

    @SerializedName("session_pk")
    public PKSession session_pk;

    @SerializedName("pk_info")
    public PkValueChangedAction pk_info;

    @SerializedName("otra_follow_status")
    public int otra_follow_status;
}
