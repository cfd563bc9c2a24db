package cn.galbelor.zuiyouLite.ui.discoverfriend;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

/**
 * A member was picked on the discover-friend page to be mentioned at atPosition of the text the
 * page was opened for (requestCode tells which input).
 */
public class AtFriendEvent {
    private final MemberInfoBean member;
    private final int atPosition;
    private final int requestCode;

    public AtFriendEvent(MemberInfoBean member, int atPosition, int requestCode) {
        this.member = member;
        this.atPosition = atPosition;
        this.requestCode = requestCode;
    }

    public MemberInfoBean getMember() {
        return member;
    }

    public int getAtPosition() {
        return atPosition;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
