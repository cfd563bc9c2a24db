package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the anchor takes PK requests.
 */
public class PkSwitchStatusModel {
    @SerializedName("switch_status")
    public int switch_status;
}
