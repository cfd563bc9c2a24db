package app.shared.live.roommanage.model

import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.roommanage.api.result.MutedUserBriefInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the muted members' list: the list's title (type 0) or a muted member (type 1) with
 * when they were muted.
 */
class MutedUserItem(
    override val itemType: Int,
    val title: String? = null,
    val userInfo: LiveUserSimpleInfo? = null,
    val briefInfo: MutedUserBriefInfo? = null
) : MultiItemEntity {
    val user: LiveUserSimpleInfo? get() = userInfo
}
