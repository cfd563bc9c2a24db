/*
 * Same keys as PKApplyResult. pk_id is a long here, while the nested PKSession keeps its pk_id as
 * an int.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a PK.
 */
public class PKSessionModel {
    @SerializedName("session_pk")
    public PKSession session_pk;

    @SerializedName("pk_id")
    public long pk_id;

    @SerializedName("wait_time")
    public long wait_time;

    /**
     * Mapped from the short key t.
     */
    @SerializedName("t")
    public long serverTime;
}
