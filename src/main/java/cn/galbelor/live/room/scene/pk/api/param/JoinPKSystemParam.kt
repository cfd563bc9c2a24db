/*
 * Body for joinPKSystem. The role and the PK room ID are sent as role and room_id.
 */
package cn.galbelor.live.room.scene.pk.api.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 参数描述
 * [sid] 房间ID
 * [role] 参加匹配者的角色，isStarted时为1，否则为0
 * [pkRoomId] PK房间ID
 */
@Keep
data class JoinPKSystemParam private constructor(
    var sid: Long = 0L,
    var role: Int = 0,
    @SerializedName("room_id")
    var pkRoomId: Long = 0
) {

    /**
     * Both defaults apply, so JoinPKSystemParam(5) sends sid 5, role 0 and room_id 0.
     */
    constructor(sid: Long, isStarted: Boolean = false, pkRoomId: Long = 0L) : this(
        sid, if (isStarted) 1 else 0, pkRoomId
    )
}
