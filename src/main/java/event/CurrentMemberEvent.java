package event;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

/**
 * The signed-in member's own place on a ranking, for the ranking page's "me" row.
 */
public class CurrentMemberEvent {
    public MemberInfoBean member;

    public CurrentMemberEvent(MemberInfoBean member) {
        this.member = member;
    }
}
