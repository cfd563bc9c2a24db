package cn.galbelor.zuiyouLite.json.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import json.JsonKey;

public class GuestRegisterJson {

    @JsonKey("mid")
    public long mid;
    @JsonKey("token")
    public String token;
    /**
     * The JSON key "smid" fills gameId. The separate key "gsmid" fills guestGameId.
     */
    @JsonKey("smid")
    public String gameId;
    @JsonKey("pw")
    public String pw;
    @JsonKey("member_info")
    public MemberInfoBean memberInfo;

    @JsonKey("review_exp")
    public boolean reviewExp = false;

    @JsonKey("is_show_interest")
    public boolean showInterest = false;


    @JsonKey("gsmid")
    public String guestGameId;

    @JsonKey("did_action")
    public String didAction;

    @JsonKey("isreg")
    public int isReg = 0;       // 是否已注册官方账号 0:未注册 1:已注册

    /**
     * Only 1 counts as registered. The default 0, used when the key is missing, and any other
     * value return false.
     */
    public boolean isOfficialAccountUser() {
        return isReg == 1;
    }

}
