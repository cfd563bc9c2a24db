package cn.galbelor.zuiyouLite.json.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

/**
 * A login, register, password or phone-check reply: the account's token and member info, and
 * whether the phone already had an account.
 */
public class LoginResult {
    @SerializedName("token")
    public String token;
    @SerializedName("member_info")
    public MemberInfoBean memberInfo;
    @SerializedName("pw")
    public String pw;
    @SerializedName("smid")
    public String gameId;
    @SerializedName("gsmid")
    public String guestGameId;
    @SerializedName("profile_incomplete")
    public boolean profileIncomplete;
    @SerializedName("isreg")
    public int register;

    public boolean hasBeenRegistered() {
        return register == 1;
    }
}
