/*
 * Holds one row of the ranking list. The constructor used fixes the kind: 1 for the header, 2 for
 * a member, 3 for the empty state.
 */
package cn.galbelor.zuiyouLite.ui.ranking.fragment;

import app.collections.CollectionUtils;

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RankingItem {
    public long time;
    public int count;
    public int type;//1 header 2 member 3 empty
    public List<MemberInfoBean> members;
    public MemberInfoBean member;

    public RankingItem(List<MemberInfoBean> list, int rankType, long timeDown) {
        // members gets its own list copy only when the source has entries, so a header built from
        // an empty list keeps members null.
        if (!CollectionUtils.isEmpty(list)) {
            if (members == null) {
                members = new ArrayList<>();
            }
            members.clear();
            members.addAll(list);
        }
        // The header reuses count to hold the rank type and time to hold the countdown value.
        this.count = rankType;
        this.time = timeDown;
        type = 1;
    }

    public RankingItem(MemberInfoBean member) {
        if (member != null) {
            this.member = member;
        }
        type = 2;
    }

    public RankingItem() {
        type = 3;
    }
}
