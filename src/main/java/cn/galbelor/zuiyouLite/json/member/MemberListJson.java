package cn.galbelor.zuiyouLite.json.member;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of members (fans, follows, blocked users), with the offset of the next page.
 */
public class MemberListJson {
    @SerializedName("list")
    public List<MemberInfoBean> memberList;
    @SerializedName("more")
    public int more;
    @SerializedName("offset")
    public long offset;
}
