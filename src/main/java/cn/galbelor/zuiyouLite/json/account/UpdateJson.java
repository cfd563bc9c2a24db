package cn.galbelor.zuiyouLite.json.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to a profile update: the member as saved.
 */
public class UpdateJson {
    @SerializedName("member_info")
    public MemberInfoBean member;
}
