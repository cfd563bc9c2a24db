package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The anchor's task: its level and reward pool.
 */
public class AnchorTaskModel {
    @SerializedName("state")
    public int state;

    @SerializedName("level")
    public AnchorLevelModel level;

    @SerializedName("pool")
    public AnchorPoolModel pool;
}
