package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.google.gson.annotations.SerializedName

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
