/*
 * Gson model for a list of accounts, each item pairing member info with a token.
 */
package app.account2;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/** 
 * 用户信息列表  
 * */
public class MemberList {

    public static class MemberItem {

        @SerializedName("member_info")
        public MemberInfoBean memberInfo;
        @SerializedName("token")
        public String token;
    }

    /**
     * Null when the payload has no list key, so check it before iterating.
     */
    @SerializedName("list")
    public List<MemberItem> list;

}
