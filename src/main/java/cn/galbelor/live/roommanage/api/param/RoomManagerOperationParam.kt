/*
 * Request body that grants or removes manager rights for one user in a session, sent as sid, uid
 * and status.
 */
package cn.galbelor.live.roommanage.api.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
Description : 设置管理员Request

status 1 = 设置管理员
status 2 = 取消管理员
 */
@Keep
data class RoomManagerOperationParam(
    @field:SerializedName("sid")
    var sessionId: Long?,
    @field:SerializedName("uid")
    var targetUserId: Long?,
    @field:SerializedName("status")
    var operation: Int?
) {
    companion object {
        /**
         * operation is an Int here but a Long in the mute request: 1 adds and 2 removes.
         */
        const val OPERATION_ADD: Int = 1
        const val OPERATION_REMOVE: Int = 2
    }
}
