package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a room is live.
 */
public class CheckLiveOnInfo {
    @SerializedName("live_on")
    public boolean live_on;

    @SerializedName("sid")
    public long sid;
}
