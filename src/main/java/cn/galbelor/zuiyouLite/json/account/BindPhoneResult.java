package cn.galbelor.zuiyouLite.json.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to binding a phone: the member it was bound to.
 */
public class BindPhoneResult {
    @SerializedName("mid")
    public long mid;
    @SerializedName("phone")
    public String phone;
    @SerializedName("member_info")
    public MemberInfoBean memberInfo;
}
