package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The result of an ended PK.
 */
public class PKStopModel {
    @SerializedName("pk_id")
    public long pk_id;

    @SerializedName("result")
    public int result;
}
