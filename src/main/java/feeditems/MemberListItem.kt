/*
 * Feed entry of type 4 with an optional member list, null by default.
 */
package feeditems

import cn.galbelor.zuiyouLite.data.member.MemberInfoBean

class MemberListItem(
    val memberList: List<MemberInfoBean>? = null
) : FeedItem() {
    companion object {
        const val VIEW_TYPE = 4
    }

    override val type: Int
        get() = VIEW_TYPE
}
