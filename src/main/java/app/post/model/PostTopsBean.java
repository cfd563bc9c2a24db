package app.post.model;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.List;

import th.c_2;

public class PostTopsBean {

    @c_2("time")
    public long time;

    /**
     * Starts at -1 rather than 0 until a value is assigned.
     */
    @c_2("time_down")
    public long timeDown = -1L;

    @c_2("tops")
    public List<MemberInfoBean> tops;

    @c_2("owner")
    public MemberInfoBean owner;

    @c_2("past_tops")
    public List<MemberInfoBean> pastTops;


}
