package cn.galbelor.zuiyouLite.json.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a profile update: the member as saved.
 */
public class UpdateJson {
    @SerializedName("member_info")
    public MemberInfoBean member;
    /** Still missing gender or birthday after this update (the me tab shows a red dot). */
    @SerializedName("profile_incomplete")
    public boolean profileIncomplete;
}
