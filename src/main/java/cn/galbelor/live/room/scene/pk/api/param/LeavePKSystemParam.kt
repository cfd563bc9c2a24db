/*
 * Body for leavePKSystem, sent as ignore_after and room_id.
 */
package cn.galbelor.live.room.scene.pk.api.param

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 接口参数信息
 * ignoreAfter 主动退出时为1，否则为0
 * pkRoomId PK房间ID
 */
@Keep
data class LeavePKSystemParam private constructor(
    @SerializedName("ignore_after")
    var ignoreAfter: Long = 0L,
    @SerializedName("room_id")
    var pkRoomId: Long = 0L
) {

    /**
     * LeavePKSystemParam(true, 9) sends ignore_after 1 and room_id 9. With no arguments, both are
     * sent as 0.
     */
    constructor(quitForwardly: Boolean = false, pkRoomId: Long = 0L) : this(
        if (quitForwardly) 1L else 0L, pkRoomId
    )
}
