package cn.galbelor.zuiyouLite.json.search;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of members found for a keyword.
 */
public class SearchUserJson {
    @SerializedName("list")
    public List<MemberInfoBean> list;
    @SerializedName("more")
    public int more;
    @SerializedName("offset")
    public long offset;
}
