/*
 * Gson maps the relation_map object of a response into a HashMap from string keys to
 * MemberInfoBean values.
 */
package app.account;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class UserRelations {
    @SerializedName("relation_map")
    public HashMap<String, MemberInfoBean> relationMap;
}
