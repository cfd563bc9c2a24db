/*
 * Gson-mapped holder for a post's tops data: two time values, current and past member lists, and
 * the owner.
 */
package app.post.model;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostTopsBean {

    @SerializedName("time")
    public long time;

    /**
     * Stays -1 when the JSON omits time_down, since Gson keeps the field initializer here.
     */
    @SerializedName("time_down")
    public long timeDown = -1L;

    @SerializedName("tops")
    public List<MemberInfoBean> tops;

    @SerializedName("owner")
    public MemberInfoBean owner;

    @SerializedName("past_tops")
    public List<MemberInfoBean> pastTops;


}
