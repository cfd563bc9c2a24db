/*
 * One entry of the server's muted-user list, mapped by Gson.
 */
package cn.galbelor.live.roommanage.api.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MutedUserBriefInfo(
    @field:SerializedName("mid")
    var mId: Long?,
    @field:SerializedName("sid")
    var sessionId: Long?,
    @field:SerializedName("uid")
    var mutedUserId: Long?,
    var status: Long?,
    @field:SerializedName("operator")
    var operatorUserId: Long?,
    //被禁言的时间戳
    @field:SerializedName("ct")
    var mutedTimeStamp: Long?
)
