package cn.galbelor.zuiyouLite.json.member;

import com.google.gson.annotations.SerializedName;

/**
 * The follow state after following or unfollowing a member (above 0: following).
 */
public class FollowStatusJson {
    @SerializedName("atted")
    public int followStatus;

    /** 1 following, 2 following each other; 0 not following. */
    public boolean isFollowed() {
        return followStatus > 0;
    }
}
