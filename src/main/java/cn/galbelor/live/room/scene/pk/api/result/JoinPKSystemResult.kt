/*
 * Gson-mapped reply to joining the PK matching system, with room number, timeout and countdown,
 * each defaulting to zero.
 */
package cn.galbelor.live.room.scene.pk.api.result

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JoinPKSystemResult(
    @SerializedName("room_id")
    var pkRoomId: Long = 0L,//房间号
    @SerializedName("timeout")
    var timeout: Long = 0L,//等待时长
    @SerializedName("countdown")
    var countDown: Long = 0L,
)
