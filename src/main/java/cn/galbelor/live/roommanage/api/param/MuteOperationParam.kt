/*
 * Request body that mutes or unmutes one user in a session, sent under the keys sid, uid and
 * status.
 */
package cn.galbelor.live.roommanage.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
Description : 禁言/取消禁言Request

status 1 = 禁言
status 2 = 取消禁言
 */
@Keep
data class MuteOperationParam(
    @field:SerializedName("sid")
    var sessionId: Long?,
    @field:SerializedName("uid")
    var targetUserId: Long?,
    @field:SerializedName("status")
    var operation: Long?
) {
    companion object {
        /**
         * Values for operation: 1 mutes the user and 2 lifts the mute.
         */
        const val OPERATION_MUTE: Long = 1L
        const val OPERATION_CANCEL_MUTE: Long = 2L
    }
}
