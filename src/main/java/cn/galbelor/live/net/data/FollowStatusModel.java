package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the member follows the anchor.
 */
public class FollowStatusModel {
    @SerializedName("follow_status")
    public int follow_status;
}
