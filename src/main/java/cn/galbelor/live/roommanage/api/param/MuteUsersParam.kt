package cn.galbelor.live.roommanage.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
Description : 禁言用户列表Request
 */
@Keep
data class MuteUsersParam(
    @field:SerializedName("sid")
    var sessionId: Long?,
    @field:SerializedName("offset")
    var start: Long?,
    @field:SerializedName("limit")
    var length: Long?
)
