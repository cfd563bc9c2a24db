package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MutedUserBriefInfo(
    @field:c("mid")
    var mId: Long?,
    @field:c("sid")
    var sessionId: Long?,
    @field:c("uid")
    var mutedUserId: Long?,
    var status: Long?,
    @field:c("operator")
    var operatorUserId: Long?,
    //被禁言的时间戳
    @field:c("ct")
    var mutedTimeStamp: Long?
)
