package cn.galbelor.zuiyouLite.json.member;

import com.google.gson.annotations.SerializedName;

/**
 * The follow state after following or unfollowing a member (above 0: following).
 */
public class FollowStatusJson {
    @SerializedName("atted")
    public int followStatus;
}
