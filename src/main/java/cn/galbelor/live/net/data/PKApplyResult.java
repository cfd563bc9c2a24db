/*
 * Gson fills this from the reply to a PK request. It carries the same four keys as PKSessionModel.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A PK request that was sent.
 */
public class PKApplyResult {
    @SerializedName("pk_id")
    public long pk_id;

    @SerializedName("wait_time")
    public long wait_time;

    /**
     * Mapped from the short key t.
     */
    @SerializedName("t")
    public long serverTime;

    @SerializedName("session_pk")
    public PKSession session_pk;
}
