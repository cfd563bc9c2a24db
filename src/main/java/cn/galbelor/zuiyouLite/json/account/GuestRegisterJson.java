/*
 * Gson model of a guest registration response. Each field maps to the JSON key named in its
 * SerializedName, and the flags default to false and 0 when their key is absent.
 */
package cn.galbelor.zuiyouLite.json.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

public class GuestRegisterJson {

    @SerializedName("mid")
    public long mid;
    @SerializedName("token")
    public String token;
    @SerializedName("smid")
    public String gameId;
    @SerializedName("pw")
    public String pw;
    @SerializedName("member_info")
    public MemberInfoBean memberInfo;

    @SerializedName("review_exp")
    public boolean reviewExp = false;

    @SerializedName("is_show_interest")
    public boolean showInterest = false;


    @SerializedName("gsmid")
    public String guestGameId;

    @SerializedName("did_action")
    public String didAction;

    @SerializedName("isreg")
    public int isReg = 0;       // 是否已注册官方账号 0:未注册 1:已注册

    /**
     * True only for isReg 1; 0, a missing key or any other value gives false.
     */
    public boolean isOfficialAccountUser() {
        return isReg == 1;
    }

}
