package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep
import cn.galbelor.live.net.data.LiveUserSimpleInfo
import com.google.gson.annotations.SerializedName

/**
Description : 禁言列表
 */
@Keep
data class LiveMuteUsersModel(
    @field:SerializedName("black_members")
    var mutedUsersBriefInfo: MutableList<MutedUserBriefInfo>?,
    @field:SerializedName("mids")
    var realUsers: Map<String, LiveUserSimpleInfo>?,
    @field:SerializedName("length")
    var totalSize: Long?,
    @field:SerializedName("avatarts")
    var avatarFrames: Map<String, LiveUserSimpleInfo.LiveUserSrAvatarModel?>?,
)
