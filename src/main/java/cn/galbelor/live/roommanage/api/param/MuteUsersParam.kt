package cn.galbelor.live.roommanage.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
Description : 禁言用户列表Request
 */
@Keep
data class MuteUsersParam(
    @field:c("sid")
    var sessionId: Long?,
    @field:c("offset")
    var start: Long?,
    @field:c("limit")
    var length: Long?
)
