package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import k.m.d.t.c

/**
Description : 禁言列表
 */
@Keep
data class LiveMuteUsersModel(
    @field:c("black_members")
    var mutedUsersBriefInfo: MutableList<MutedUserBriefInfo>?,
    @field:c("mids")
    var realUsers: Map<String, LiveUserSimpleInfo>?,
    @field:c("length")
    var totalSize: Long?,
    @field:c("avatarts")
    var avatarFrames: Map<String, LiveUserSimpleInfo.LiveUserSrAvatarModel?>?,
)
