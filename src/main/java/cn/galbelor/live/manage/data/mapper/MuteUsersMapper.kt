package cn.galbelor.live.manage.data.mapper

import app.shared.live.roommanage.model.MutedUserItem
import app.shared.live.roommanage.model.RoomManagerItem
import cn.galbelor.live.R
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import cn.galbelor.live.roommanage.api.result.LiveMuteUsersModel
import cn.galbelor.live.roommanage.api.result.LiveRoomManagesModel
import cn.galbelor.live.utils.ResourceUtils

/**
 * Turns the room-manage replies into the rows of its two lists.
 */
object MuteUsersMapper {

    /** The first page of muted members, under the list's title. */
    @JvmStatic
    fun mapForRefresh(model: LiveMuteUsersModel): MutableList<MutedUserItem> {
        val rows = mapForLoadMore(model)
        if (rows.isNotEmpty()) {
            rows.add(0, MutedUserItem(0, ResourceUtils.getString(R.string.live_mute_title)))
        }
        return rows
    }

    /** A further page of muted members. */
    @JvmStatic
    fun mapForLoadMore(model: LiveMuteUsersModel): MutableList<MutedUserItem> =
        model.mutedUsersBriefInfo.orEmpty().mapNotNull { brief ->
            val key = brief.mutedUserId?.toString() ?: return@mapNotNull null
            val user = model.realUsers?.get(key) ?: return@mapNotNull null
            model.avatarFrames?.get(key)?.let { user.srAvatarModel = it }
            MutedUserItem(1, userInfo = user, briefInfo = brief)
        }.toMutableList()

    /** The room's managers under their title, then the audience under theirs. */
    @JvmStatic
    fun mapManagers(model: LiveRoomManagesModel?, audiencesList: List<LiveUserSimpleInfo>): MutableList<RoomManagerItem> {
        val managers = model?.managersBriefInfo.orEmpty().mapNotNull { brief ->
            model?.roomManagers?.get(brief.uid?.toString())
        }
        val rows = mutableListOf<RoomManagerItem>()
        if (managers.isNotEmpty()) {
            rows.add(RoomManagerItem(0, title = ResourceUtils.getString(R.string.live_room_manage_title)))
            managers.forEach { rows.add(RoomManagerItem(1, managerInfo = it)) }
        }
        val managerIds = managers.map { it.mid }.toSet()
        val audience = mapAudiences(audiencesList.filter { it.mid !in managerIds })
        if (audience.isNotEmpty()) {
            rows.add(RoomManagerItem(0, title = ResourceUtils.getString(R.string.live_audiences, audience.size.toString())))
            rows.addAll(audience)
        }
        return rows
    }

    /** Members of the audience, each of whom the anchor may make a manager. */
    @JvmStatic
    fun mapAudiences(audiencesList: List<LiveUserSimpleInfo>): MutableList<RoomManagerItem> =
        audiencesList.map { RoomManagerItem(2, audienceInfo = it) }.toMutableList()
}
