package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A started live session and where to publish it.
 */
public class LiveStartModel {
    @SerializedName("sid")
    public long sid;

    @SerializedName("push_url")
    public String push_url;

    @SerializedName("stream_id")
    public String stream_id;
}
