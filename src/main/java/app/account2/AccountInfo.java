/*
 * Gson model of an account returned with its token. Fields missing from the payload keep Java
 * defaults.
 */
package app.account2;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityInfo;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {
    /**
     * Stays false when the payload has no review_exp key.
     */
    @SerializedName("review_exp")
    public boolean reviewExp = false;
    @SerializedName("member_info")
    public MemberInfoBean memberInfo;
    @SerializedName("activity_info")
    public AccountActivityInfo activityInfo;
    @SerializedName("token")
    public String token;
    @SerializedName("gsmid")
    public String gsmid;
    @SerializedName("smid")
    public String smid;
    @SerializedName("profile_incomplete")
    public boolean profileIncomplete;
    /**
     * Declared as Object, so Gson fills it with its generic map and list structures rather than a
     * typed model.
     */
    @SerializedName("config")
    public Object config;
}
