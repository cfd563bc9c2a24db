package app.shared.live.roommanage.model

import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the room-manage list: a section title (type 0), a room manager (type 1) or a member of
 * the audience who may be made one (type 2).
 */
class RoomManagerItem(
    val type: Int,
    val title: String? = null,
    val managerInfo: LiveUserSimpleInfo? = null,
    val audienceInfo: LiveUserSimpleInfo? = null
) : MultiItemEntity {
    override val itemType: Int get() = type
    val managerUser: LiveUserSimpleInfo? get() = managerInfo
    val normalUser: LiveUserSimpleInfo? get() = audienceInfo
}
